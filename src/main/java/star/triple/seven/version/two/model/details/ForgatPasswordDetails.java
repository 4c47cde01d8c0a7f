/*
 * Reply to a forgot-password request, holding only the status string read from the JSON.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

public class ForgatPasswordDetails {

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
