/*
 * Gson reply of a status and a message only, each bound to its @SerializedName key and null when
 * that key is missing.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

public class PassCodeManipulationDetails {

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }
}
