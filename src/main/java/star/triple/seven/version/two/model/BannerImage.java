/*
 * Gson fills three text fields from the JSON keys offerimages, slider_image_url and offerid;
 * getters expose them, and a missing key reads back as null.
 */
package star.triple.seven.version.two.model;

import com.google.gson.annotations.SerializedName;

public class BannerImage {
    @SerializedName("offerimages")
    String offerimages;

    @SerializedName("slider_image_url")
    String sliderImageUrl;

    @SerializedName("offerid")
    String offerid;



    public String getOfferid() {
        return offerid;
    }

    public String getOfferimages() {
        return offerimages;
    }

    public String getSliderImageUrl() {
        return sliderImageUrl;
    }
}
