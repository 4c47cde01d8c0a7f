/*
 * Binds StarLineMarket rows into cell_starline_market with time, name and winning number, a chart
 * link, and a play area that depends on both the signed-in member and the market. Member status is
 * read from the shared SharedData.profileDetails at bind time, so a change there shows only after
 * the rows are rebound. Clicks go back through the delegate: the chart click with a URL, the play
 * click with the row's adapter position.
 */
package star.triple.seven.version.two.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.interfaces.ListViewActionsInterface;
import star.triple.seven.version.two.model.StarLineMarket;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.utils.Constants;
import star.triple.seven.version.two.utils.Utilities;

/**
 * Starline markets, one row each: time, name, result and a play area that opens the market while
 * it runs, plus a chart button.
 */
public class StarlineMarketListAdapter extends RecyclerView.Adapter<StarlineMarketListAdapter.ViewHolder> {

    /**
     * Captured in onCreateViewHolder; the status colours and the vibration on a closed market use
     * it.
     */
    Context context;
    List<StarLineMarket> marketList;
    ListViewActionsInterface delegate;

    public StarlineMarketListAdapter(List<StarLineMarket> marketList, ListViewActionsInterface delegate) {
        this.marketList = marketList;
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_starline_market, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured for the chart lambda, so the id sent is the one from this bind.
        StarLineMarket market = marketList.get(position);

        holder.tvName.setText(market.getMarket_name());
        holder.tvTime.setText(market.getMarket_time());
        holder.tvResult.setText(market.getWinningNumberStarLine());

        // The chart page of a Starline market is served beside the API, keyed by type and id.
        holder.tvChart.setOnClickListener(view -> delegate.resultChartButtonClicked(Constants.domain + "chart.php?type=starline&market_id=" + market.getMarket_id()));

        // As in the Delhi list: members who are not active get no play area; a market that is not
        // "active" only vibrates when tapped.
        if (SharedData.profileDetails != null && "active".equalsIgnoreCase(SharedData.profileDetails.getMember_status())) {
            holder.llPlay.setVisibility(View.VISIBLE);
            // The market status is compared ignoring case, so "Active" counts as running; null or
            // any other value is treated as closed.
            if ("active".equalsIgnoreCase(market.getActive_status())) {
                holder.tvStatus.setText("Running Now");
                holder.tvStatus.setTextColor(context.getColor(R.color.green));
                // The position is read when the click happens rather than captured at bind, so it
                // stays right if rows have moved since.
                holder.llPlay.setOnClickListener(view -> delegate.onItemClick(holder.getAbsoluteAdapterPosition()));
            } else {
                holder.tvStatus.setText("Closed for Today");
                holder.tvStatus.setTextColor(context.getColor(R.color.red));
                // A closed market still takes the tap, but only vibrates the phone and never calls
                // the delegate.
                holder.llPlay.setOnClickListener(view -> Utilities.vibratePhone(context));
            }
        } else {
            // INVISIBLE rather than GONE keeps the row's layout the same. This branch covers both
            // a missing profile and a member status other than active.
            holder.llPlay.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return marketList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvName, tvStatus, tvResult;
        LinearLayout llPlay;
        TextView tvChart;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvName = itemView.findViewById(R.id.tvName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvResult = itemView.findViewById(R.id.tvResult);
            llPlay = itemView.findViewById(R.id.llPlay);
            tvChart = itemView.findViewById(R.id.tvChart);
        }
    }
}
