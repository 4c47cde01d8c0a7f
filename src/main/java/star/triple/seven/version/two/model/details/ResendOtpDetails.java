/*
 * Reply to an OTP resend request, holding only the status string from the JSON.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

public class ResendOtpDetails {

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
