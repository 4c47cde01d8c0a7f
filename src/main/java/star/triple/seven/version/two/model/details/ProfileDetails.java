/*
 * Wraps profile_details as a list of ProfileData with a status string; unlike the sibling classes
 * both fields are public, so code can read or replace them without the getters.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import star.triple.seven.version.two.model.data.ProfileData;

public class ProfileDetails {


    @SerializedName("profile_details")
    public List<ProfileData> profile_details;

    public List<ProfileData> getProfile_details() {
        return profile_details;
    }

    @SerializedName("status")
    public String status;

    public String getStatus() {
        return status;
    }
}
