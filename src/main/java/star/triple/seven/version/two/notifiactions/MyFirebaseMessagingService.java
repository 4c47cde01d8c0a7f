/*
 * Receives push messages and turns their data payload into a JSON object. For most types it posts
 * a system notification through MyNotificationManager; for chat messages while the app is in the
 * foreground, it broadcasts the message instead. onMessageReceived hands the payload to
 * sendPushNotification, which reads the common fields and branches on NotificationType, and
 * isAppIsInBackground decides the chat path. Messages without a data payload are ignored, and
 * parsing errors are only logged.
 */
package star.triple.seven.version.two.notifiactions;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import star.triple.seven.version.two.activity.HomeActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only data messages are handled; a message carrying just a notification block has an
        // empty data map and is dropped here.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            try {
                // The data map holds only string values, so every field in this JSONObject is a
                // string that getString below can read directly.
                JSONObject json = new JSONObject(remoteMessage.getData());
                sendPushNotification(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }
    @Override
    public void onDeletedMessages() {
        Log.e(TAG, "Data Payload: Sam");
    }
    private void sendPushNotification(JSONObject json) {
        //optionally we can display the json into log
        Log.e(TAG, "Notification JSON " + json.toString());
        // Every payload must carry title, content, profile_picture and NotificationType. getString
        // throws JSONException when any of them is missing, and the catch below only logs it, so
        // no notification is shown.
        try {
            String title = json.getString("title");
            String body = json.getString("content");
            String imageMessage = json.getString("profile_picture");
            String NotificationType = json.getString("NotificationType");
            // AddFund, MarketWinningAmount, StarlineWinningAmount and any unmatched type all post
            // the same notification that opens HomeActivity; only Message takes a different path.
            // The type match ignores case.
            if (NotificationType.equalsIgnoreCase("AddFund")) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                sendNotification(title,body,imageMessage,intent);
            }else if (NotificationType.equalsIgnoreCase("MarketWinningAmount")) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                sendNotification(title,body,imageMessage,intent);
            }else if (NotificationType.equalsIgnoreCase("StarlineWinningAmount")) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                sendNotification(title,body,imageMessage,intent);
            }
            else if (NotificationType.equalsIgnoreCase("Message")) {

                // A chat payload also needs room_id, user_id, username, type and timestamp. If one
                // is missing, the whole handling aborts through the JSONException catch.
                String message = json.getString("content");
                String roomId = json.getString("room_id");
                String userId = json.getString("user_id");
                String username = json.getString("username");
                String type = json.getString("type");
                String timestamp = json.getString("timestamp");

                Message messageObj = new Message();
                messageObj.setContent(message);
                messageObj.setRoomId(roomId);
                messageObj.setUserId(userId);
                messageObj.setUsername(username);
                messageObj.setType(type);
                messageObj.setTimestamp(timestamp);

                // In the background the user gets a notification that opens HomeActivity. In the
                // foreground no notification is posted; the Message object is broadcast under the
                // action UpdateChateActivity with the extra key msg, so a receiver must register
                // for exactly those strings.
                boolean isInBackGround = isAppIsInBackground(MyFirebaseMessagingService.this);
                if (isInBackGround) {
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    sendNotification(title,body,imageMessage,intent);
                } else {
                    Intent intent = new Intent("UpdateChateActivity");
                    intent.putExtra("msg", messageObj);
                    sendBroadcast(intent);
                }
            }
            else {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                sendNotification(title,body,imageMessage,intent);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }
    /**
     * Creates a new MyNotificationManager for each message; it holds only the application context,
     * so nothing carries over between calls.
     */
    public void sendNotification(String title, String message, String imageUrl, Intent intent) {
        MyNotificationManager mNotificationManager = new MyNotificationManager(getApplicationContext());
        mNotificationManager.sendNotification(title,message,imageUrl,intent);
    }

    /**
     * Starts by assuming background and returns false only when some running process at
     * IMPORTANCE_FOREGROUND lists this app's package in its pkgList.
     */
    private boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }

        return isInBackground;
    }
}
