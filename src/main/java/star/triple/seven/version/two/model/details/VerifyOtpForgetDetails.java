/*
 * Reply to OTP verification in the forgot-password flow, giving back a mobile string and a status
 * read from JSON.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpForgetDetails {

    @SerializedName("mobile")
    String mobile;

    public String getMobile() {
        return mobile;
    }

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
