// Stand-in for the WhyNotImageCarousel library (org.imaginativeworld.whynotimagecarousel, not served
// by any registry): one carousel entry, an image URL and a caption.
package org.imaginativeworld.whynotimagecarousel.model;

/**
 * The library's item can also hold a drawable resource and headers.
 */
public class CarouselItem {
    private final String imageUrl;
    private final String caption;

    public CarouselItem(String imageUrl, String caption) {
        this.imageUrl = imageUrl;
        this.caption = caption;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCaption() {
        return caption;
    }
}
