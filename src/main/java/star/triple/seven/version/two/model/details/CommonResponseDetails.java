/*
 * Minimal reply holding only the status string, for calls whose outcome is just that status.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

public class CommonResponseDetails {

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
