/*
 * Carries one chat message as six String fields. The fields are filled through setters and there
 * are no getters, so outside its package they can only be set. Since every field is a String,
 * default Java serialization handles it with no extra code.
 */
package star.triple.seven.version.two.notifiactions;

import java.io.Serializable;

/**
 * A chat message from a push payload. Serializable, because it travels as the "msg" extra of the
 * "UpdateChateActivity" broadcast.
 */
public class Message implements Serializable {
    String content;
    String roomId;
    String userId;
    String username;
    String type;
    String timestamp;

    public void setContent(String content) {
        this.content = content;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
