/*
 * Maps the starLineMarketList array to StarLineMarket entries with a status string; Gson leaves
 * the list null, not empty, when the reply omits the key.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import star.triple.seven.version.two.model.StarLineMarket;

public class StarLineMarketListDetails {

    @SerializedName("starLineMarketList")
    List<StarLineMarket> starLineMarketList;

    public List<StarLineMarket> getStarLineMarketList() {
        return starLineMarketList;
    }

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
