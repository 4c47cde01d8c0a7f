/*
 * Shows Notificationlist items in cell_notification rows, binding title, content and created time
 * into three TextViews that each holder finds once. Unlike most adapters here it accepts a null
 * list and then shows nothing.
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
import star.triple.seven.version.two.model.Notificationlist;

/**
 * Lists notifications, one row per Notificationlist: its title, text and time.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {

    /**
     * May be null; getItemCount guards it, and onBindViewHolder is only called for positions below
     * that count.
     */
    List<Notificationlist> notificationlists;

    public NotificationListAdapter(List<Notificationlist> notificationlists) {
        this.notificationlists = notificationlists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each row re-reads the list at its position; no click is attached, so the rows are
        // display only.
        holder.tvTitle.setText(notificationlists.get(position).getTitle());
        holder.tvText.setText(notificationlists.get(position).getCotent());
        holder.tvTime.setText(notificationlists.get(position).getCreated_time());
    }

    @Override
    public int getItemCount() {
        // A reply without a list shows no rows.
        return notificationlists == null ? 0 : notificationlists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvText, tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding a recycled row only sets text.
            tvTitle = itemView.findViewById(R.id.tvNotificationTitle);
            tvText = itemView.findViewById(R.id.tvNotificationText);
            tvTime = itemView.findViewById(R.id.tvNotificationTime);
        }
    }
}
