/*
 * Holds one notification entry that Gson builds from JSON: seven text fields with getters only.
 */
package star.triple.seven.version.two.model;

import com.google.gson.annotations.SerializedName;

public class Notificationlist {
    @SerializedName("id")
    String id;

    @SerializedName("to_user")
    String to_user;
    @SerializedName("to_type")
    String to_type;
    @SerializedName("title")
    String title;

    @SerializedName("profile_picture")
    String profile_picture;
    /**
     * The JSON key is spelled cotent, so a payload that uses any other spelling leaves this field
     * null.
     */
    @SerializedName("cotent")
    String cotent;
    /**
     * created_time is kept as raw text, so any date handling falls to the caller.
     */
    @SerializedName("created_time")
    String created_time;

    public String getCotent() {
        return cotent;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getId() {
        return id;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public String getTitle() {
        return title;
    }

    public String getTo_type() {
        return to_type;
    }

    public String getTo_user() {
        return to_user;
    }
}
