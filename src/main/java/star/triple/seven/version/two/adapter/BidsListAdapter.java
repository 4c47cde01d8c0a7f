/*
 * Shows a list of bets, one row per BetListModel, with its number, amount and type as plain text
 * in the bids_list_adapter layout. The activity passed in supplies the layout inflater. The list
 * reference is kept as given and read by position on each bind, so its size sets the row count.
 */
package star.triple.seven.version.two.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.model.BetListModel;

public class BidsListAdapter extends RecyclerView.Adapter<BidsListAdapter.ViewHolder> {
    Activity activity;
    ArrayList<BetListModel> betListModels;
    public BidsListAdapter(Activity activity, ArrayList<BetListModel> betListModels) {
        this.activity = activity;
        this.betListModels = betListModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the activity rather than the parent's context, so rows take the activity's
        // theme.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.bids_list_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvNum.setText(betListModels.get(position).getNum());
        holder.tvAmount.setText(betListModels.get(position).getAmount());
        holder.tvType.setText(betListModels.get(position).getType());
    }

    @Override
    public int getItemCount() {
        return betListModels.size();
    }

    /**
     * Holds the three text views of a row, found once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNum,tvAmount,tvType;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvType = itemView.findViewById(R.id.tvType);
        }
    }
}
