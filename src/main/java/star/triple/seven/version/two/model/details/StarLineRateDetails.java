/*
 * Holds the starLineRateList array as StarLineRate entries plus a status string; Gson builds each
 * entry from that element's JSON fields.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import star.triple.seven.version.two.model.StarLineRate;

public class StarLineRateDetails {

    @SerializedName("starLineRateList")
    List<StarLineRate> starLineRateList;

    public List<StarLineRate> getStarLineRateList() {
        return starLineRateList;
    }

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
