/*
 * Reply with a message, a status and a nested "data" object that Gson turns into UserData. Gson
 * ignores declaration order, so placing userData after its getter changes nothing.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

import star.triple.seven.version.two.model.UserData;

public class UserDetails {

    @SerializedName("message")
    String message;

    @SerializedName("status")
    String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public UserData getUserData() {
        return userData;
    }

    @SerializedName("data")
    UserData userData;

}
