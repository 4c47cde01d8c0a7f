/*
 * Reply to a withdraw-points request, with text under the capitalised key "Message" and a status,
 * each null when absent.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

public class WithdrawPointData {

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
