/*
 * Pairs gameName with gameRate, both read as text from JSON keys of the same names.
 */
package star.triple.seven.version.two.model;

import com.google.gson.annotations.SerializedName;

public class StarLineRate {
    @SerializedName("gameName")
    String gameName;

    @SerializedName("gameRate")
    String gameRate;

    public String getGameName() {
        return gameName;
    }

    public String getGameRate() {
        return gameRate;
    }
}
