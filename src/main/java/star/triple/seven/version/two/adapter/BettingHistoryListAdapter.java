/*
 * Binds a list of transactions to betting history rows, reading the list by position on each bind.
 * onCreateViewHolder captures the parent's context, and onBindViewHolder uses it to look up
 * drawables and colours, so binding relies on a holder having been created first. Each row shows
 * market and game name, the update date, and the amount marked as credit or debit by transaction
 * type.
 */
package star.triple.seven.version.two.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.model.TransectionHistory;

public class BettingHistoryListAdapter extends RecyclerView.Adapter<BettingHistoryListAdapter.ViewHolder> {

    List<TransectionHistory> transectionHistoryList;
    /**
     * Set from the parent in onCreateViewHolder and null until then; binding reads it for the icon
     * drawables and text colours.
     */
    Context context;

    public BettingHistoryListAdapter(List<TransectionHistory> transectionHistoryList) {
        this.transectionHistoryList = transectionHistoryList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.betting_history_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every row gets the text "market (game)"; for example, market "M1" with game "HalfSangam"
        // shows "M1 (HalfSangam)".
        if (transectionHistoryList.get(position).getGame_name().equals("FullSangam") || transectionHistoryList.get(position).getGame_name().equals("HalfSangam"))
        {
            holder.tv_game_name.setText(transectionHistoryList.get(position).getMarket_name() + " ("+ transectionHistoryList.get(position).getGame_name()+")");
        }
        else
        {
            holder.tv_game_name.setText(transectionHistoryList.get(position).getMarket_name() + " ("+ transectionHistoryList.get(position).getGame_name()+")");
        }

        holder.tv_game_time.setText(transectionHistoryList.get(position).getTransaction_update_date());

        // Only a type equal to "add", ignoring case, is a credit: it gets a "+" sign, the add-fund
        // image and light green. Any other type, or a null type, is shown as a debit with "-", the
        // credit image and red. For example, amount 50 of type "ADD" shows "+50 Point", and of
        // type "withdraw" shows "-50 Point".
        if (transectionHistoryList.get(position).getTransaction_type() != null) {
            if (transectionHistoryList.get(position).getTransaction_type().toLowerCase().equals("add")) {
                holder.tv_points.setText("+" + transectionHistoryList.get(position).getTransaction_amount() + " Point");
                holder.creditDebitIv.setImageDrawable(context.getDrawable(R.drawable.add_fund_wallet_img));
                holder.tv_points.setTextColor(context.getColor(R.color.lightgreen));
            } else {
                holder.tv_points.setText("-" + transectionHistoryList.get(position).getTransaction_amount() + " Point");
                holder.creditDebitIv.setImageDrawable(context.getDrawable(R.drawable.wallet_credit_img));
                holder.tv_points.setTextColor(context.getColor(R.color.red));
            }
        } else {
            holder.tv_points.setText("-" + transectionHistoryList.get(position).getTransaction_amount() + " Point");
            holder.creditDebitIv.setImageDrawable(context.getDrawable(R.drawable.wallet_credit_img));
            holder.tv_points.setTextColor(context.getColor(R.color.red));
        }

    }

    @Override
    public int getItemCount() {
        return transectionHistoryList.size();
    }

    /**
     * Looks up the row's four views once for each holder, so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_game_name,tv_game_time,tv_points;
        ImageView creditDebitIv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            creditDebitIv = itemView.findViewById(R.id.creditDebitIv);
            tv_game_name = itemView.findViewById(R.id.tv_game_name);
            tv_game_time = itemView.findViewById(R.id.tv_game_time);
            tv_points = itemView.findViewById(R.id.tv_points);
        }
    }
}
