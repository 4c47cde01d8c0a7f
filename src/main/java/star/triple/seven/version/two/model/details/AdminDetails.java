/*
 * Wraps the admin_Details JSON array as a list of AdminData plus a status string; the list is
 * null, not empty, when the key is absent.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import star.triple.seven.version.two.model.data.AdminData;

public class AdminDetails {

    @SerializedName("admin_Details")
    List<AdminData> adminData;

    @SerializedName("status")
    String status;

    public List<AdminData> getAdminData() {
        return adminData;
    }

    public String getStatus() {
        return status;
    }
}
