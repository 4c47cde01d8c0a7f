/*
 * Binds each Market to a cell_market row with its name, open and close times, today's open number,
 * a chart click and a play area. The Context is captured in onCreateViewHolder so that
 * onBindViewHolder can pass it to DelhiMarketListAdapter.bindPlay, which sets up this row's play
 * area. Both clicks report back through the ListViewActionsInterface delegate. The chart click
 * sends a full URL built from Constants.domain.
 */
package star.triple.seven.version.two.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.interfaces.ListViewActionsInterface;
import star.triple.seven.version.two.model.Market;
import star.triple.seven.version.two.utils.Constants;

/**
 * Main market list of the home screen, in the manner of DelhiMarketListAdapter: play opens a
 * market only for an active member and a running market; chart hands on the market's chart page.
 */
public class MarketListAdapter extends RecyclerView.Adapter<MarketListAdapter.ViewHolder> {

    /**
     * Set in onCreateViewHolder and null until then; RecyclerView creates a holder before binding
     * it, so every bind sees it set.
     */
    Context context;
    List<Market> marketList;
    ListViewActionsInterface delegate;

    public MarketListAdapter(List<Market> marketList, ListViewActionsInterface delegate) {
        this.marketList = marketList;
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_market, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Market market = marketList.get(position);

        holder.tvName.setText(market.getMarketName());
        holder.tvOpenTime.setText("Open " + market.getMarketOpenTime());
        holder.tvCloseTime.setText("Close " + market.getMarketCloseTime());
        holder.tvResult.setText(market.getMarketTodayOpenNumber());

        // The chart page of a market is served beside the API, named by the market's id.
        holder.llChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Constants.domain ends in '/', so a market id of 12 gives domain +
                // "chart.php?market_id=12". The market is captured at each bind, so a recycled row
                // links to the market it was last bound to.
                delegate.resultChartButtonClicked(Constants.domain + "chart.php?market_id=" + market.getMarketId());
            }
        });

        // The play status, its colour and the play click are left to
        // DelhiMarketListAdapter.bindPlay, given this row's holder and the market's active status.
        DelhiMarketListAdapter.bindPlay(context, holder.tvStatus, holder.llPlay, market.getMarketActiveStatus(), delegate, holder);
    }

    @Override
    public int getItemCount() {
        // The list is used as given and must not be null.
        return marketList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOpenTime, tvCloseTime, tvName, tvStatus, tvResult, tvPlay;
        LinearLayout llPlay, llChart;
        ImageView imgPlay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOpenTime = itemView.findViewById(R.id.tvOpenTime);
            tvCloseTime = itemView.findViewById(R.id.tvCloseTime);
            tvName = itemView.findViewById(R.id.tvName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvResult = itemView.findViewById(R.id.tvResult);
            llPlay = itemView.findViewById(R.id.llPlay);
            llChart = itemView.findViewById(R.id.llChart);
            imgPlay = itemView.findViewById(R.id.imgPlay);
            tvPlay = itemView.findViewById(R.id.tvPlay);
        }
    }
}
