/*
 * Shows a session-expired dialog when the app comes back to the foreground two minutes or more
 * after the last activity pause. It registers for per-activity callbacks, which track the activity
 * that last started, resumed or was destroyed and store each pause time in MainApp.mLastPauseTime.
 * It also registers for process lifecycle events, whose ON_START reaches onStart. onStart skips
 * the check for the registration, login, splash and payment web screens.
 */
package star.triple.seven.version.two;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import star.triple.seven.version.two.activity.LoginActivity;
import star.triple.seven.version.two.activity.PaymentWebActivity;
import star.triple.seven.version.two.activity.RegistrationActivity;
import star.triple.seven.version.two.activity.SplashActivity;
import star.triple.seven.version.two.utils.SessionExpiredDialog;

public class SessionExpired implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Registration happens in the constructor, so callbacks begin as soon as MainApp creates this
     * object in its onCreate.
     */
    public SessionExpired(MainApp myApp) {
        myApp.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.myApplication=myApp;
    }
    private final MainApp myApplication;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The four exempt screens fall into this empty branch, so they never get the dialog.
        if(currentActivity instanceof RegistrationActivity||currentActivity instanceof LoginActivity
                ||currentActivity instanceof SplashActivity||currentActivity instanceof PaymentWebActivity)
        {

        }
        else {
            // 120000 ms is two minutes. elapsedRealtime keeps counting during sleep and ignores
            // wall-clock changes. mLastPauseTime starts at 0, so before any pause the gap is the
            // time since boot.
            if (SystemClock.elapsedRealtime() - MainApp.mLastPauseTime < 120000) {
                return;
            }
            // The dialog is built on the activity that last reported started, resumed or
            // destroyed. Example: a pause at 1,000,000 ms and a return at 1,150,000 ms give a gap
            // of 150,000, which is not below 120,000, so the dialog shows.
            new SessionExpiredDialog(currentActivity).ShowDialog();
        }
    }
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity=activity;
    }
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity=activity;
    }
    Activity currentActivity;

    @Override
    public void onActivityPaused(Activity activity) {
        // Every pause overwrites the timestamp, so the gap in onStart is measured from whichever
        // activity paused last.
        MainApp.mLastPauseTime=SystemClock.elapsedRealtime();

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        currentActivity=activity;
    }
}
