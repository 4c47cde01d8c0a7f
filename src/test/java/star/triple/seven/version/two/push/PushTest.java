package star.triple.seven.version.two.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import star.triple.seven.version.two.MainApp;
import star.triple.seven.version.two.mvvm.main.AdminRepo;
import star.triple.seven.version.two.notifiactions.MyFirebaseMessagingService;
import star.triple.seven.version.two.testsupport.AppTest;

public class PushTest extends AppTest {

    /**
     * Takes alternating keys and values, so an odd count throws on the missing last value. Every
     * value is stored as a string in the message's data.
     */
    private static RemoteMessage data(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void mainAppStartsOneSignalWithTheAdminAppId() {
        server.setAdmin("onesignal_id", "test-onesignal-app");
        AdminRepo.getAdminDetails((MainApp) RuntimeEnvironment.getApplication());
        // The admin fetch is asynchronous, so the test polls until OneSignal's app id is set
        // rather than checking once.
        waitUntil("OneSignal to start", () -> "test-onesignal-app".equals(OneSignal.getAppId()));
    }

    @Test
    public void dataMessagesPostOneNotificationAndIncompleteOnesNothing() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        // A message without NotificationType must post nothing.
        service.onMessageReceived(data("title", "Incomplete", "content", "no type", "profile_picture", ""));
        assertEquals(0, notifications.size());

        service.onMessageReceived(data("title", "Funds added", "content", "500 points added",
                "profile_picture", "", "NotificationType", "AddFund"));
        assertEquals(1, notifications.size());
        Notification first = notifications.getAllNotifications().get(0);
        assertEquals("Funds added", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("500 points added", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        service.onMessageReceived(data("title", "You won", "content", "Kalyan 250",
                "profile_picture", "", "NotificationType", "MarketWinningAmount"));
        // The count stays at one while the title changes to "You won", so the winning notice
        // replaces the fund notice rather than adding a second.
        assertEquals(1, notifications.size());
        assertEquals("You won", notifications.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The winning notice's tap intent must open HomeActivity.
        assertTrue(shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent()
                .getComponent().getClassName().endsWith(".HomeActivity"));
    }
}
