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
public class StarlineGameRateListAdapter extends RecyclerView.Adapter<StarlineGameRateListAdapter.MyClass> {

    List<StarLineRate> rateList;

    public StarlineGameRateListAdapter(List<StarLineRate> rateList) {
        this.rateList = rateList;
    }

    @NonNull
    @Override
    public MyClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyClass(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_game_sl_rates, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyClass holder, int position) {
        holder.tvGame.setText(rateList.get(position).getGameName());
        holder.tvRate.setText(rateList.get(position).getGameRate());
    }

    @Override
    public int getItemCount() {
        return rateList.size();
    }

    public class MyClass extends RecyclerView.ViewHolder {
        TextView tvGame, tvRate;

        public MyClass(@NonNull View itemView) {
            super(itemView);
            tvGame = itemView.findViewById(R.id.tvGame);
            tvRate = itemView.findViewById(R.id.tvRate);
        }
    }
}
