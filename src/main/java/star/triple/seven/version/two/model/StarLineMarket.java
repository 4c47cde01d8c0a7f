/*
 * Holds one market row that Gson builds from JSON with six text fields; the keys are snake_case
 * except winningNumberStarLine, and each must match the payload exactly.
 */
package star.triple.seven.version.two.model;

import com.google.gson.annotations.SerializedName;

public class StarLineMarket {
    @SerializedName("market_id")
    String market_id;
    @SerializedName("market_name")
    String market_name;
    @SerializedName("market_time")
    String market_time;
    @SerializedName("market_date")
    String market_date;
    @SerializedName("winningNumberStarLine")
    String winningNumberStarLine;
    /**
     * active_status is text, not a boolean, so callers compare its string value, and it is null
     * when absent.
     */
    @SerializedName("active_status")
    String active_status;

    public String getActive_status() {
        return active_status;
    }

    public String getMarket_date() {
        return market_date;
    }

    public String getMarket_id() {
        return market_id;
    }

    public String getMarket_name() {
        return market_name;
    }

    public String getMarket_time() {
        return market_time;
    }

    public String getWinningNumberStarLine() {
        return winningNumberStarLine;
    }
}
