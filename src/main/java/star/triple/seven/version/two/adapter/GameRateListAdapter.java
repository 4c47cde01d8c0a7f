/*
 * Shows game rates, one row per GameRate with the game name and rate text, in the
 * game_rate_adapter layout. The rate has a fixed " - 10 KA " text put in front of it. The list is
 * fixed at construction and read by position.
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
import star.triple.seven.version.two.model.GameRate;

public class GameRateListAdapter extends RecyclerView.Adapter<GameRateListAdapter.ViewHolder> {
    List<GameRate> gameRateList;
    public GameRateListAdapter(List<GameRate> gameRateList) {
        this.gameRateList = gameRateList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_rate_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GameRate gameRate = gameRateList.get(position);
        holder.tvGameName.setText(gameRate.getGameName());
        // For example, a game amount "95" shows " - 10 KA 95".
        holder.game_rate_tv.setText(" - 10 KA "+gameRate.getGameAmount());
    }

    @Override
    public int getItemCount() {
        return gameRateList.size();
    }

    /**
     * Finds the rate and name text views once for each holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView game_rate_tv,tvGameName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            game_rate_tv = itemView.findViewById(R.id.game_rate_tv);
            tvGameName = itemView.findViewById(R.id.tvGameName);
        }
    }
}
