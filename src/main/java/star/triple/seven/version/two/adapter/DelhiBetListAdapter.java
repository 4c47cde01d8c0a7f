/*
 * Lists the Delhi bets being built up, each row showing the number, the amount after the rs
 * string, and a remove button. A tap on remove reports the row's position to the
 * DelhiRecyclerViewDelegate, which decides what to change. The new list then comes back through
 * reloadBetList, which swaps the reference and redraws every row.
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

import java.util.ArrayList;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.interfaces.DelhiRecyclerViewDelegate;
import star.triple.seven.version.two.model.DelhiBet;

public class DelhiBetListAdapter extends RecyclerView.Adapter<DelhiBetListAdapter.ViewHolder> {

    Context context;
    ArrayList<DelhiBet> betList;
    DelhiRecyclerViewDelegate delegate;

    public DelhiBetListAdapter(ArrayList<DelhiBet> betList, DelhiRecyclerViewDelegate delegate) {
        this.betList = betList;
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for binding, which needs it to read the rs string in front of each amount.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.delhi_bet_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DelhiBet bet = betList.get(position);
        holder.tvNum.setText(bet.getNum());
        // For example, amount 100 shows the rs string followed directly by 100, with no space
        // added.
        holder.tvAmount.setText(context.getString(R.string.rs) + bet.getAmount());

        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the button is tapped, not when the row was bound, so a
                // row that has moved reports where it is now. It is RecyclerView.NO_POSITION (-1)
                // while the list is being updated.
                delegate.deleteBetClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return betList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNum, tvAmount;
        ImageView btnRemove;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            btnRemove = itemView.findViewById(R.id.btnRemove);
        }
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every row rebinds without item
     * animations.
     */
    public void reloadBetList(ArrayList<DelhiBet> betList) {
        this.betList = betList;
        notifyDataSetChanged();
    }

}
