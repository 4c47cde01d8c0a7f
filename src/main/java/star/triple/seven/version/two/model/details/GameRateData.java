/*
 * Gson target for a rate listing: the gameRateList array becomes GameRate objects and the status
 * stays a string; absent keys leave fields null.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import star.triple.seven.version.two.model.GameRate;

public class GameRateData {

    @SerializedName("gameRateList")
    List<GameRate> gameRateList;

    @SerializedName("status")
    String status;

    public List<GameRate> getGameRateList() {
        return gameRateList;
    }

    public String getStatus() {
        return status;
    }


}
