/*
 * Gson maps the Notificationlist array to a list of the class of the same name, with a status
 * string. Inside this class the bare name Notificationlist in an expression means the field.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import star.triple.seven.version.two.model.Notificationlist;

public class  NotificationData {

    @SerializedName("Notificationlist")
    List<Notificationlist> Notificationlist;

    @SerializedName("status")
    String status;

    public List<Notificationlist> getNotificationlist() {
        return Notificationlist;
    }

    public String getStatus() {
        return status;
    }
}
