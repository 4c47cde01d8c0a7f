/*
 * Gson fills each field from the JSON key named in its @SerializedName. A field can be renamed
 * freely, but changing a key breaks both reading the reply and reading the saved copy. Keys absent
 * from the JSON leave their field null.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of userLogin.php. It is also saved as JSON under SharedPrefs.keyLoginDetails and read
 * back with the same keys.
 */
public class LoginDetails {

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

    @SerializedName("member_id")
    String member_id;

    public String getMember_id() {
        return member_id;
    }

    @SerializedName("mobile")
    String mobile;

    public String getMobile() {
        return mobile;
    }

    @SerializedName("name")
    String name;

    public String getName() {
        return name;
    }
}
