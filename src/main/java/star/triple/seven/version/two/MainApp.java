/*
 * Starts the app process: initialises Firebase, sets OneSignal logging to verbose, requests admin
 * settings from AdminRepo and creates the session-expiry tracker. When admin settings arrive,
 * adminResponse stores the first record in SharedData and uses its OneSignal id to start push
 * notifications and ask for notification permission. mLastPauseTime is written and read by
 * SessionExpired.
 */
package star.triple.seven.version.two;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.onesignal.Continue;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;

import star.triple.seven.version.two.model.data.AdminData;
import star.triple.seven.version.two.model.details.AdminDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.main.AdminRepo;

public class MainApp extends Application implements AdminRepo.ApiCallBack {
    private static String ONESIGNAL_APP_ID = "";
    public static long mLastPauseTime;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE);
        AdminRepo.getAdminDetails(this);

        sessionExpired = new SessionExpired(this);
    }

    @Override
    public void adminResponse(AdminDetails adminDetails, String errorMsg) {
        // An empty error string means success; on failure this callback initialises nothing.
        if (errorMsg.isEmpty()) {
            SharedData.adminData = adminDetails.getAdminData().get(0);
            ONESIGNAL_APP_ID = adminDetails.getAdminData().get(0).getOnesignal_id();
            OneSignal.initWithContext(this,ONESIGNAL_APP_ID);

            // requestPermission will show the native Android notification permission prompt.
            OneSignal.getNotifications().requestPermission(false, Continue.none());
        }
    }

    SessionExpired sessionExpired;
}
