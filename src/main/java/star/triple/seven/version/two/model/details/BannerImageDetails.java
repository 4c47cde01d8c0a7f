/*
 * Maps the JSON array under the key "Alloffercode" to a list of BannerImage, with a status string;
 * a missing key leaves the list null.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import star.triple.seven.version.two.model.BannerImage;

public class BannerImageDetails {

    @SerializedName("Alloffercode")
    List<BannerImage> Alloffercode;

    @SerializedName("status")
    String status;

    public List<BannerImage> getAlloffercode() {
        return Alloffercode;
    }

    public String getStatus() {
        return status;
    }
}
