/*
 * Payment-verification reply holding text under the capitalised key "Message" and a status string,
 * both left null when absent.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

public class VerifyIMBPaymentDetails {

    @SerializedName("Message")
    String Message;

    @SerializedName("status")
    String status;

    public String getMessage() {
        return Message;
    }

    public String getStatus() {
        return status;
    }
}
