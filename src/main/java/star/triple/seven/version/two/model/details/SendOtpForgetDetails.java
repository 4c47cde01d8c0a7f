/*
 * Gson reply carrying status, mobile and member_id, each taken from the key in its
 * @SerializedName. It has no message field, so any message key is ignored.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

public class SendOtpForgetDetails {

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }

    @SerializedName("mobile")
    String mobile;

    public String getMobile() {
        return mobile;
    }

    @SerializedName("member_id")
    String member_id;

    public String getMember_id() {
        return member_id;
    }
}
