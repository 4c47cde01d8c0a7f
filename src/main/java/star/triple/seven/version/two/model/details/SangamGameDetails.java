/*
 * Reply to placing a bet: Gson reads a bet id string, the new wallet amount and a status string.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

public class SangamGameDetails {

    @SerializedName("betid")
    String betid;

    public String getBetid() {
        return betid;
    }

    /**
     * As an int, a fractional JSON value makes parsing throw, and an absent key leaves 0.
     */
    @SerializedName("get_new_wallet_amt_openGame")
    int get_new_wallet_amt_openGame;

    public int getGet_new_wallet_amt_openGame() {
        return get_new_wallet_amt_openGame;
    }

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }


}
