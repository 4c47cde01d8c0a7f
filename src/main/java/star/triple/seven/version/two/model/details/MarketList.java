/*
 * Reply listing markets: the marketList array becomes Market objects beside a status string; a
 * missing array makes the getter return null.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import star.triple.seven.version.two.model.Market;

public class MarketList {

    @SerializedName("marketList")
    List<Market> marketList;

    @SerializedName("status")
    String status;

    public List<Market> getMarketList() {
        return marketList;
    }

    public String getStatus() {
        return status;
    }
}
