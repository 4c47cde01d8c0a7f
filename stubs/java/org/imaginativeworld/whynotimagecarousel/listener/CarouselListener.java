// Stand-in for the WhyNotImageCarousel library (org.imaginativeworld.whynotimagecarousel, not served
// by any registry): callbacks of ImageCarousel.
package org.imaginativeworld.whynotimagecarousel.listener;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public interface CarouselListener {
    /** An own item view, or null for the carousel's image view. */
    @Nullable
    ViewBinding onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent);

    /** Fills an own item view; called only for views from onCreateViewHolder. */
    void onBindViewHolder(@NonNull ViewBinding binding, @NonNull CarouselItem item, int position);

    void onClick(int position, @NonNull CarouselItem carouselItem);

    void onLongClick(int position, @NonNull CarouselItem carouselItem);
}
