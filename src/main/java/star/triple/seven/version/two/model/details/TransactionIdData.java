/*
 * Reply carrying a transaction id under the key "transection_id" and a status; the id stays a
 * string exactly as the JSON gives it.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

public class TransactionIdData {

    @SerializedName("status")
    String status;
    @SerializedName("transection_id")
    String transection_id;

    public String getStatus() {
        return status;
    }

    public String getTransection_id() {
        return transection_id;
    }
}
