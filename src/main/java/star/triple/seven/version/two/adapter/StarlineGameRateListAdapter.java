/*
 * Turns a list of StarLineRate into display-only rows. Each holder finds its two TextViews once,
 * and each bind copies the name and rate of the item at that position.
 */
package star.triple.seven.version.two.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.model.StarLineRate;

/**
 * Rate grid for Starline games: the game name goes in tvGame and the rate in tvRate, using
 * cell_game_sl_rates.
 */
public class StarlineGameRateListAdapter extends RecyclerView.Adapter<StarlineGameRateListAdapter.ViewHolder> {

    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    List<StarLineRate> rateList;

    public StarlineGameRateListAdapter(List<StarLineRate> rateList) {
        this.rateList = rateList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_game_sl_rates, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvGame.setText(rateList.get(position).getGameName());
        holder.tvRate.setText(rateList.get(position).getGameRate());
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows. The list is read live, so the owner must notify the adapter
        // after changing it.
        return rateList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGame, tvRate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvGame = itemView.findViewById(R.id.tvGame);
            tvRate = itemView.findViewById(R.id.tvRate);
        }
    }
}
