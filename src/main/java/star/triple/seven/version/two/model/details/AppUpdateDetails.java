/*
 * Reply about an app update: Gson fills the update details text, an update URL and a status string
 * from matching keys, leaving absent ones null.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

public class AppUpdateDetails {

    @SerializedName("appUpdateDetails")
    String appUpdateDetails;

    public String getAppUpdateDetails() {
        return appUpdateDetails;
    }

    @SerializedName("appUpdateUrl")
    String appUpdateUrl;

    public String getAppUpdateUrl() {
        return appUpdateUrl;
    }

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
