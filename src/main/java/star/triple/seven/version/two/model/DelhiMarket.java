/*
 * Holds one market record that Gson maps from JSON: seven text fields, each bound by
 * @SerializedName to a key whose spelling and case must match exactly, such as snake_case
 * market_type beside camelCase marketId.
 */
package star.triple.seven.version.two.model;

import com.google.gson.annotations.SerializedName;

public class DelhiMarket {
    @SerializedName("marketId")
    String marketId;
    @SerializedName("delhiNumber")
    String delhiNumber;
    @SerializedName("marketActiveStatus")
    String marketActiveStatus;
    @SerializedName("marketName")
    String marketName;
    @SerializedName("marketOpenTime")
    String marketOpenTime;
    @SerializedName("market_type")
    String market_type;

    /**
     * Read from its own key, time, apart from marketOpenTime; each field stays null when its key
     * is missing.
     */
    @SerializedName("time")
    String time;


    public String getDelhiNumber() {
        return delhiNumber;
    }

    public String getMarketActiveStatus() {
        return marketActiveStatus;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getMarketOpenTime() {
        return marketOpenTime;
    }

    public String getMarket_type() {
        return market_type;
    }

    public String getTime() {
        return time;
    }
}
