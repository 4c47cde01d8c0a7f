/*
 * Lists Delhi markets, each row with its name, open time, result number, a chart link and a play
 * area. Binding hands status handling to the static bindPlay, which reads the member status from
 * SharedData.profileDetails, so that must be loaded before rows bind. Taps go to the
 * ListViewActionsInterface: the chart link sends a URL built from Constants.domain and the market
 * id, and a running market's play area sends the row's position.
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
import star.triple.seven.version.two.model.DelhiMarket;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.utils.Constants;
import star.triple.seven.version.two.utils.Utilities;

public class DelhiMarketListAdapter extends RecyclerView.Adapter<DelhiMarketListAdapter.ViewHolder> {

    Context context;
    List<DelhiMarket> marketList;
    ListViewActionsInterface delegate;

    public DelhiMarketListAdapter(List<DelhiMarket> marketList, ListViewActionsInterface delegate) {
        this.marketList = marketList;
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept for bindPlay, which needs it for colours, the text animation and
        // vibration.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_delhi_market, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DelhiMarket market = marketList.get(position);

        holder.tvName.setText(market.getMarketName());
        holder.tvTime.setText(market.getMarketOpenTime());
        holder.tvResult.setText(market.getDelhiNumber());
        // For example, market id 7 gives Constants.domain + "chart.php?type=delhi&market_id=7".
        // The lambda captures this bind's market, and each bind sets a new listener, so a reused
        // holder opens the chart for its current market.
        holder.tvChart.setOnClickListener(view -> delegate.resultChartButtonClicked(Constants.domain + "chart.php?type=delhi&market_id=" + market.getMarketId()));

        bindPlay(context, holder.tvStatus, holder.llPlay, market.getMarketActiveStatus(), delegate, holder);
    }

    /**
     * The status text and play area of a market row, by member and market status. MarketListAdapter
     * binds its rows the same way.
     */
    static void bindPlay(Context context, TextView tvStatus, LinearLayout llPlay, String marketStatus,
                         ListViewActionsInterface delegate, RecyclerView.ViewHolder holder) {
        // Member status is matched ignoring case. Only an "active" member gets status text and a
        // play action. Any other member's play area is made INVISIBLE, so it keeps its space in
        // the row, and the status text is left as it was.
        if (SharedData.profileDetails.getMember_status().equalsIgnoreCase("active")) {
            // An "active" market, in any case, shows animated green "Running Now", and a play tap
            // reports getAbsoluteAdapterPosition, read at the moment of the tap. Any other status
            // shows red "Closed for Today", and a tap only vibrates the phone.
            if (marketStatus.equalsIgnoreCase("active")) {
                tvStatus.setText("Running Now");
                Utilities.animateText(tvStatus, context);
                tvStatus.setTextColor(context.getColor(R.color.green));

                llPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delegate.onItemClick(holder.getAbsoluteAdapterPosition());
                    }
                });
            } else {
                tvStatus.setText("Closed for Today");
                tvStatus.setTextColor(context.getColor(R.color.red));

                llPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utilities.vibratePhone(context);
                    }
                });
            }
        } else {
            llPlay.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return marketList.size();
    }

    /**
     * Finds every view of the row once; binding uses the name, time, result, chart, status and
     * play area views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvName, tvStatus, tvResult, tvPlay, tvChart;
        LinearLayout llPlay;
        ImageView imgPlay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvName = itemView.findViewById(R.id.tvName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvResult = itemView.findViewById(R.id.tvResult);
            llPlay = itemView.findViewById(R.id.llPlay);
            imgPlay = itemView.findViewById(R.id.imgPlay);
            tvPlay = itemView.findViewById(R.id.tvPlay);
            tvChart = itemView.findViewById(R.id.tvChart);
        }
    }
}
