/*
 * Holds one market row that Gson builds from JSON, mostly text fields plus a boolean isLive and an
 * int Duration. Keys must match exactly, including the capitalised Duration and the snake_case
 * market_type.
 */
package star.triple.seven.version.two.model;

import com.google.gson.annotations.SerializedName;

public class Market {
    @SerializedName("marketId")
    String marketId;
    /**
     * A missing isLive key leaves the default false, so such rows read as not live.
     */
    @SerializedName("isLive")
    boolean isLive;
    @SerializedName("color")
    String color;
    @SerializedName("marketActiveStatus")
    String marketActiveStatus;
    @SerializedName("delhiNumber")
    String delhiNumber;
    @SerializedName("marketName")
    String marketName;
    @SerializedName("marketOpenTime")
    String marketOpenTime;
    @SerializedName("marketCloseTime")
    String marketCloseTime;
    @SerializedName("marketTodayOpenNumber")
    String marketTodayOpenNumber;
    @SerializedName("market_type")
    String market_type;

    /**
     * Defaults to 0 when absent; Gson's parse fails if the value isn't a whole number that fits an
     * int.
     */
    @SerializedName("Duration")
    int Duration;

    public String getColor() {
        return color;
    }

    public String getDelhiNumber() {
        return delhiNumber;
    }

    public int getDuration() {
        return Duration;
    }

    public String getMarketActiveStatus() {
        return marketActiveStatus;
    }

    public String getMarketCloseTime() {
        return marketCloseTime;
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

    public String getMarketTodayOpenNumber() {
        return marketTodayOpenNumber;
    }

    public String getMarket_type() {
        return market_type;
    }

    /**
     * The boolean getter uses the is-prefix, while all the others use get.
     */
    public boolean isLive() {
        return isLive;
    }
}
