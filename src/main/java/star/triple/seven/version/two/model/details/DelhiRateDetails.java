/*
 * Holds the gameRateList array as GameRate entries with a status string; GameRateData maps the
 * same keys to the same types.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import star.triple.seven.version.two.model.GameRate;

public class DelhiRateDetails {

    @SerializedName("gameRateList")
    List<GameRate> gameRateList;

    public List<GameRate> getGameRateList() {
        return gameRateList;
    }

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
