// Stand-in for the WhyNotImageCarousel library (org.imaginativeworld.whynotimagecarousel, not served
// by any registry): a horizontal, one-item-per-page RecyclerView that shows each CarouselItem's image
// with Glide and reports taps to the CarouselListener. With autoplay on it moves to the next item
// every autoPlayDelay ms while the registered lifecycle is started; an infinite carousel then wraps
// from the last item to the first. There are no navigation buttons.
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;

import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import java.util.ArrayList;
import java.util.List;

public class ImageCarousel extends FrameLayout {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = this::showNext;
    private final LifecycleEventObserver lifecycleObserver = (owner, event) -> {
        started = owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        schedule();
    };
    private List<CarouselItem> data = new ArrayList<>();
    private CarouselListener listener;
    private boolean autoPlay;
    private long autoPlayDelay = 3000;
    private boolean touchToPause;
    private boolean infiniteCarousel;
    private boolean started;
    private boolean touched;
    private int current;

    public ImageCarousel(Context context) {
        this(context, null);
    }

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int state) {
                int shown = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (state == RecyclerView.SCROLL_STATE_IDLE && shown != RecyclerView.NO_POSITION) {
                    current = shown;
                }
            }
        });
        recyclerView.setAdapter(new ItemAdapter());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Autoplay runs only while this lifecycle is at least STARTED. Registering twice is harmless. */
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(lifecycleObserver);
    }

    /** This stand-in has no navigation buttons. */
    public void setShowNavigationButtons(boolean show) {
    }

    /** Items always fill the carousel's width here. */
    public void setAutoWidthFixing(boolean fixing) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
    }

    public void setAutoPlayDelay(int delayMillis) {
        autoPlayDelay = delayMillis;
        schedule();
    }

    /** When true, autoplay waits while a finger is down on the carousel. */
    public void setTouchToPause(boolean touchToPause) {
        this.touchToPause = touchToPause;
    }

    /**
     * In this stub an infinite carousel only lets autoplay jump from the last item back to the
     * first, and swiping still stops at both ends; the library's infinite carousel can also be
     * swiped round past the ends.
     */
    public void setInfiniteCarousel(boolean infinite) {
        infiniteCarousel = infinite;
    }

    public void setData(List<CarouselItem> items) {
        data = new ArrayList<>(items);
        current = 0;
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        schedule();
    }

    public void setCarouselListener(CarouselListener listener) {
        this.listener = listener;
        // A new adapter makes the item views again, now asking this listener for them.
        recyclerView.setAdapter(new ItemAdapter());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchToPause) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                touched = true;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touched = false;
            }
            schedule();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        handler.removeCallbacks(advance);
        if (autoPlay && started && !touched && data.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(advance, autoPlayDelay);
        }
    }

    private void showNext() {
        int next = current + 1;
        if (next >= data.size()) {
            if (!infiniteCarousel) {
                return;
            }
            next = 0;
        }
        current = next;
        recyclerView.smoothScrollToPosition(next);
        schedule();
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewBinding binding = listener == null ? null
                    : listener.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
            View view;
            if (binding != null) {
                view = binding.getRoot();
            } else {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view = image;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            return new ItemHolder(view, binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            CarouselItem item = data.get(position);
            if (holder.binding != null) {
                listener.onBindViewHolder(holder.binding, item, position);
            } else {
                // Only the image is drawn here: the item's caption is never shown and there is no
                // indicator, while the library's carousel can show both.
                Glide.with(holder.itemView).load(item.getImageUrl()).into((ImageView) holder.itemView);
            }
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (listener != null && at != RecyclerView.NO_POSITION) {
                    listener.onClick(at, data.get(at));
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (listener == null || at == RecyclerView.NO_POSITION) {
                    return false;
                }
                listener.onLongClick(at, data.get(at));
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        final ViewBinding binding;

        ItemHolder(View view, ViewBinding binding) {
            super(view);
            this.binding = binding;
        }
    }
}
