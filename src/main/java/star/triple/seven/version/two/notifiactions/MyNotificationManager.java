/*
 * Builds and posts system notifications for the push service. sendNotification is the path
 * MyFirebaseMessagingService uses: it registers a high-importance channel, takes the large icon
 * from the launcher image or a downloaded bitmap, and posts under a fixed ID. showBigNotification
 * and showSmallNotification build a picture-style or a plain notification, each under its own
 * fixed ID. getBitmapFromURL downloads images synchronously for the big-picture and large-icon
 * cases.
 */
package star.triple.seven.version.two.notifiactions;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import star.triple.seven.version.two.R;

public class MyNotificationManager {

    private Context mCtx;
    private String TAG = "MyNotificationManager";
    /**
     * These serve as both PendingIntent request codes and notification IDs; because they differ, a
     * big and a small notification do not replace each other.
     */
    public static final int ID_BIG_NOTIFICATION = 234;
    public static final int ID_SMALL_NOTIFICATION = 235;

    public MyNotificationManager(Context mCtx) {
        this.mCtx = mCtx;
    }

    //the method will show a big notification with an image
    //parameters are title for message title, message for message text, url of the big image and an intent that will open
    //when you will tap on the notification
    public void showBigNotification(String title, String message, String url, Intent intent) {
        // With FLAG_UPDATE_CURRENT and a fixed request code, a later big notification reuses this
        // PendingIntent and overwrites its extras, so tapping an older one opens the newest
        // intent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                mCtx,
                ID_BIG_NOTIFICATION,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        // Html.fromHtml followed by toString strips the markup, so the summary shows plain text
        // while setContentText below still receives the raw message.
        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
        // The download runs on the calling thread. If it fails, the bitmap is null and the
        // expanded view has no picture.
        bigPictureStyle.bigPicture(getBitmapFromURL(url));
        Notification notification = new NotificationCompat.Builder(mCtx)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(title)
                .setStyle(bigPictureStyle)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.mipmap.ic_launcher))
                .setContentText(message)
                .build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under the fixed ID replaces any big notification already on screen instead of
        // stacking a new one.
        notificationManager.notify(ID_BIG_NOTIFICATION, notification);
    }

    //the method will show a small notification
    //parameters are title for message title, message for message text and an intent that will open
    //when you will tap on the notification
    public void showSmallNotification(String title, String message, Intent intent) {

        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                mCtx,
                ID_SMALL_NOTIFICATION,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        Notification notification = new NotificationCompat.Builder(mCtx)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.mipmap.ic_launcher))
                .setContentText(message)
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(ID_SMALL_NOTIFICATION, notification);
    }

    //The method will return Bitmap from an image URL
    private Bitmap getBitmapFromURL(String strURL) {
        // Returns null on any IOException, including a malformed URL or an HTTP error status.
        // BitmapFactory also yields null for data it cannot decode, so callers must accept a null
        // bitmap. The method blocks until the whole image is read, so it cannot run on the main
        // thread.
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void sendNotification(String title, String message, String imageUrl, Intent intent) {
        Log.e(TAG, "sendNotification: here");
        // Shares the ID_BIG_NOTIFICATION request code with showBigNotification, so under
        // FLAG_UPDATE_CURRENT the two overwrite each other's intent extras. FLAG_IMMUTABLE stops
        // the holder of the PendingIntent from filling in extra data.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                mCtx, ID_BIG_NOTIFICATION, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        String CHANNEL_ID = "notify_001"; // The id of the channel.
        CharSequence name = "Channel human readable title";// The user-visible name of the channel.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mCtx.getApplicationContext(), CHANNEL_ID);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.setBigContentTitle(title);
        Bitmap bitmapIcon = null;
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        // An empty imageUrl means no profile picture, and the launcher icon is scaled to 128 by
        // 128 pixels without filtering. Any other value is downloaded; if that fails, the large
        // icon is null and none is shown.
        if (imageUrl.equalsIgnoreCase("")) {
            Log.e(TAG, "sendNotification: No ProfilePhoto");
            Bitmap icon = BitmapFactory.decodeResource(mCtx.getResources(),
                    R.mipmap.ic_launcher);
            Bitmap largeIcon = Bitmap.createScaledBitmap(icon, 128, 128, false);
            mBuilder.setLargeIcon(largeIcon);
        }
        else
        {
            bitmapIcon = getBitmapFromURL(imageUrl);
            mBuilder.setLargeIcon(bitmapIcon);
        }
        mBuilder.setContentIntent(resultPendingIntent);
        // Title and message are parsed as HTML, so tags in the payload render as formatting
        // instead of appearing as literal text.
        mBuilder.setContentTitle(Html.fromHtml(title));
        mBuilder.setContentText(Html.fromHtml(message));
        mBuilder.setPriority(Notification.PRIORITY_MAX); // this is deprecated in API 26
        mBuilder.setStyle(bigText);
        NotificationManager mNotificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registering a channel whose ID already exists does not add a second one, so repeating
        // this per message leaves one channel under CHANNEL_ID. The importance given at first
        // creation is the one Android keeps.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        mNotificationManager.createNotificationChannel(mChannel);
        mBuilder.setChannelId(CHANNEL_ID);
        // The ID is always 0, so each new push replaces the previous one on screen instead of
        // adding another.
        mNotificationManager.notify( /*notification id*/0, mBuilder.build());
    }
}
