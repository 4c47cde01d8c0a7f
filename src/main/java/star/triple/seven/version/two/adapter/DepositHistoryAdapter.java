/*
 * Shows deposit history rows with title, update date, status, transaction id and amount. The
 * status text is coloured by its value, while the amount is always green with the rs string in
 * front of it. The context captured in onCreateViewHolder supplies those strings and colours, so
 * binding relies on a holder having been created first.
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
import star.triple.seven.version.two.model.DepositHistory;

public class DepositHistoryAdapter extends RecyclerView.Adapter<DepositHistoryAdapter.ViewHolder> {

    List<DepositHistory> depositHistories;
    /**
     * Null until onCreateViewHolder sets it from the parent; binding reads it for colours and the
     * rs string.
     */
    Context context;

    public DepositHistoryAdapter(List<DepositHistory> depositHistories) {
        this.depositHistories = depositHistories;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fund_history_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(depositHistories.get(position).getTitle());
        holder.tv_game_time.setText(depositHistories.get(position).getUpdate_date());
        holder.tv_game_status.setText(depositHistories.get(position).getStatus());
        // The status is read again by position for each colour check below, so getStatus must not
        // return null or the checks throw.
        holder.oderIdTv.setText(depositHistories.get(position).getTransaction_id());

        // "pending" and "processing" show yellow, "rejected" shows red and "approved" light green,
        // all matched ignoring case. Any other status leaves the colour as it was.
        if (depositHistories.get(position).getStatus().equalsIgnoreCase("pending")) {
            holder.tv_game_status.setTextColor(context.getColor(R.color.yellow));
        } else if (depositHistories.get(position).getStatus().equalsIgnoreCase("processing")) {
            holder.tv_game_status.setTextColor(context.getColor(R.color.yellow));
        } else if (depositHistories.get(position).getStatus().equalsIgnoreCase("REJECTED")) {
            holder.tv_game_status.setTextColor(context.getColor(R.color.red));
        } else if (depositHistories.get(position).getStatus().equalsIgnoreCase("approved")) {
            holder.tv_game_status.setTextColor(context.getColor(R.color.lightgreen));
        }

        // For example, amount "500" shows the rs string followed directly by 500.
        holder.tv_points.setText(context.getString(R.string.rs) + depositHistories.get(position).getAmount());
        holder.tv_points.setTextColor(context.getColor(R.color.green));
    }

    @Override
    public int getItemCount() {
        return depositHistories.size();
    }

    /**
     * Finds the row's five text views once for each holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle,tv_game_time,tv_points, tv_game_status, oderIdTv;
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
