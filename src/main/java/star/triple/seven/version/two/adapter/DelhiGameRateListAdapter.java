/*
 * Shows game rates, one row per GameRate with the game name and rate text, in the
 * cell_game_sl_rates layout. The list is fixed at construction and read by position.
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
import star.triple.seven.version.two.model.GameRate;

public class DelhiGameRateListAdapter extends RecyclerView.Adapter<DelhiGameRateListAdapter.ViewHolder> {

    List<GameRate> gameRateList;
    Context context;

    public DelhiGameRateListAdapter(List<GameRate> gameRateList) {
        this.gameRateList = gameRateList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_game_sl_rates, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvGame.setText(gameRateList.get(position).getGameName());
        // The rate is shown exactly as getGameAmount returns it, with no prefix;
        // GameRateListAdapter adds text in front of the same value.
        holder.tvRate.setText(gameRateList.get(position).getGameAmount());
    }

    @Override
    public int getItemCount() {
        return gameRateList.size();
    }

    /**
     * Holds the name and rate text views, found once for each holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGame, tvRate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvGame = itemView.findViewById(R.id.tvGame);
            tvRate = itemView.findViewById(R.id.tvRate);
        }
    }
}
