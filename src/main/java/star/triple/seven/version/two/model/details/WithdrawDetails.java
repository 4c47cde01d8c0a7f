/*
 * Reads TransectionHistoryList as WithdrawHistory entries plus a status; DepositDetails uses the
 * same key, so the element class alone decides which fields Gson fills.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import star.triple.seven.version.two.model.WithdrawHistory;

public class WithdrawDetails {

    @SerializedName("TransectionHistoryList")
    List<WithdrawHistory> withdrawHistories;

    public List<WithdrawHistory> getWithdrawHistories() {
        return withdrawHistories;
    }

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
