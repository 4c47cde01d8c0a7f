/*
 * Pairs a game name with its amount, both as text mapped from gameName and gameAmount.
 */
package star.triple.seven.version.two.model;

import com.google.gson.annotations.SerializedName;

public class GameRate {
    @SerializedName("gameName")
    String gameName;

    @SerializedName("gameAmount")
    String gameAmount;


    public String getGameName() {
        return gameName;
    }

    public String getGameAmount() {
        return gameAmount;
    }
}
