/*
 * Maps the JSON key TransectionHistoryList to a list of DepositHistory plus a status string.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import star.triple.seven.version.two.model.DepositHistory;

public class DepositDetails {

    /**
     * BettingHistoryDetails and WithdrawDetails read this same key into other element types, so
     * the element class alone decides which fields get filled.
     */
    @SerializedName("TransectionHistoryList")
    List<DepositHistory> depositHistories;

    public List<DepositHistory> getDepositHistories() {
        return depositHistories;
    }

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
