/*
 * Holds one deposit-history row that Gson builds from JSON: status, title, amount, transaction_id
 * and update_date, all kept as text, so amount must be parsed before any arithmetic and a missing
 * key gives null.
 */
package star.triple.seven.version.two.model;

import com.google.gson.annotations.SerializedName;

public class DepositHistory {
    @SerializedName("status")
    String status;

    @SerializedName("title")
    String title;

    @SerializedName("amount")
    String amount;

    @SerializedName("transaction_id")
    String transaction_id;

    @SerializedName("update_date")
    String update_date;


    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getUpdate_date() {
        return update_date;
    }
}
