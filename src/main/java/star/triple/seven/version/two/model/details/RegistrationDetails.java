/*
 * Registration reply read by Gson: a member status under "MemberStatus", a member id, a message
 * under "msg" and a status. The id stays a string, so no numeric parsing happens here and any
 * format the server sends is kept as is.
 */
package star.triple.seven.version.two.model.details;

import com.google.gson.annotations.SerializedName;

public class RegistrationDetails {

    @SerializedName("MemberStatus")
    String MemberStatus;

    public String getMemberStatus() {
        return MemberStatus;
    }

    @SerializedName("member_id")
    String member_id;

    public String getMember_id() {
        return member_id;
    }

    @SerializedName("msg")
    String msg;

    public String getMsg() {
        return msg;
    }

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }
}
