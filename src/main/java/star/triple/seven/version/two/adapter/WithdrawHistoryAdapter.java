/*
 * Binds WithdrawHistory entries into cell_withdraw_history rows, setting description, update date,
 * status and transaction id as text. It then colours the status and shows the amount in red. The
 * Context captured at creation supplies the colours and the R.string.rs prefix.
 */
package star.triple.seven.version.two.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.model.WithdrawHistory;

/**
 * Withdrawal requests show description, date, status, transaction id and amount, with the status
 * coloured as in DepositHistoryAdapter.
 */
public class WithdrawHistoryAdapter extends RecyclerView.Adapter<WithdrawHistoryAdapter.ViewHolder> {

    List<WithdrawHistory> withdrawHistories;
    /**
     * Set in onCreateViewHolder; every bind needs it for colours and the rs string.
     */
    Context context;

    public WithdrawHistoryAdapter(List<WithdrawHistory> withdrawHistories) {
        this.withdrawHistories = withdrawHistories;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_withdraw_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Read once, so every field shown comes from the same entry.
        WithdrawHistory item = withdrawHistories.get(position);
        holder.tvTitle.setText(item.getDescription());
        holder.tv_game_time.setText(item.getUpdate_date());
        holder.tv_game_status.setText(item.getStatus());
        holder.oderIdTv.setText(item.getTransaction_id());

        // A null status becomes "" so the comparisons below cannot throw; "" matches no branch and
        // leaves the colour as it was.
        String status = item.getStatus() == null ? "" : item.getStatus();
        // Matching ignores case: "Pending" or "PROCESSING" turn yellow, "Rejected" red and
        // "Approved" light green; any other value keeps the view's current colour.
        if (status.equalsIgnoreCase("pending") || status.equalsIgnoreCase("processing")) {
            holder.tv_game_status.setTextColor(context.getColor(R.color.yellow));
        } else if (status.equalsIgnoreCase("rejected")) {
            holder.tv_game_status.setTextColor(context.getColor(R.color.red));
        } else if (status.equalsIgnoreCase("approved")) {
            holder.tv_game_status.setTextColor(context.getColor(R.color.lightgreen));
        }

        // Points leaving the wallet: the amount is always red.
        holder.tv_points.setText(context.getString(R.string.rs) + item.getAmount());
        // Set on every bind, so a recycled row cannot keep a colour from an earlier entry.
        holder.tv_points.setTextColor(context.getColor(R.color.red));
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return withdrawHistories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tv_game_time, tv_points, tv_game_status, oderIdTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tv_game_time = itemView.findViewById(R.id.tv_game_time);
            tv_points = itemView.findViewById(R.id.tv_points);
            tv_game_status = itemView.findViewById(R.id.tv_game_status);
            oderIdTv = itemView.findViewById(R.id.oderIdTv);
        }
    }
}
