package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

/**
 * Payment-verification reply with text under the key "Message" and a status; same JSON shape as
 * VerifyIMBPaymentDetails.
 */
public class VerifyPaymentDetails {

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
