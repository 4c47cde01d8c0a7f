/*
 * Holds one withdrawal row that Gson builds from JSON: six text fields with getters only. amount
 * stays a String, and a key missing from the payload gives null.
 */
package star.triple.seven.version.two.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawHistory {
    @SerializedName("amount")
    String amount;

    @SerializedName("status")
    String status;

    @SerializedName("transaction_id")
    String transaction_id;

    @SerializedName("description")
    String description;



    /**
     * Gson matches keys by name, not by declaration order, so this field parses like the others
     * despite the gap above it.
     */
    @SerializedName("user_id")
    String user_id;

    @SerializedName("update_date")
    String update_date;

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public String getUser_id() {
        return user_id;
    }
}
