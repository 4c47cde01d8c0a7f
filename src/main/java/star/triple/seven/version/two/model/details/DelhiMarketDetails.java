/*
 * Reads a list of DelhiMarket entries, a single rate under "DelhiRate" and a status string from
 * one JSON reply.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import star.triple.seven.version.two.model.DelhiMarket;

public class DelhiMarketDetails {

    @SerializedName("marketList")
    List<DelhiMarket> marketList;

    public List<DelhiMarket> getMarketList() {
        return marketList;
    }

    /**
     * The rate is kept as text; callers needing a number must parse it themselves.
     */
    @SerializedName("DelhiRate")
    String DelhiRate;

    public String getDelhiRate() {
        return DelhiRate;
    }

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
