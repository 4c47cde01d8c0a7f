/*
 * Checks the session-expiry dialog, which is driven by the process lifecycle. After sign-in with
 * MPIN on, the test sends the app to the background by stopping the top screen and moving the main
 * looper's clock forward, then brings it back and reads the dialogs shown. The process lifecycle
 * is rebuilt by reflection before any screen starts and reset after the test, because it lives in
 * statics shared by all tests. Every screen other than the one sent away must be stopped first,
 * since the process counts as stopped only when no activity is started.
 */
package star.triple.seven.version.two.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import star.triple.seven.version.two.MainApp;
import star.triple.seven.version.two.R;
import star.triple.seven.version.two.SessionExpired;
import star.triple.seven.version.two.activity.ForgotPassActivity;
import star.triple.seven.version.two.activity.MPinActivity;
import star.triple.seven.version.two.activity.RegistrationActivity;
import star.triple.seven.version.two.activity.SplashActivity;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.testsupport.AppTest;

/** Back in the foreground more than two minutes after the last pause, the session has expired. */
public class SessionExpiryTest extends AppTest {

    /**
     * One minute away shows no dialog and three minutes does. Logout leads back to MPIN entry
     * while MPIN is on. Registration adds no dialog of its own.
     */
    @Test
    public void sessionExpiresAfterTwoMinutesAway() throws Exception {
        server.setAdmin("isMpinEnable", "1");
        signIn("9876543210", "secret1");
        // Runs before the first activity starts, so the process lifecycle counts Splash's start
        // and the expiry observer sees every event.
        startProcessLifecycle();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MPinActivity> pin = next(splash.get(), MPinActivity.class);
        // If Splash were left started, the process would stay in the foreground through every
        // later wait.
        splash.pause().stop();

        away(pin, Duration.ofMinutes(1));
        assertNull(ShadowDialog.getLatestDialog());
        // Three minutes is past the limit, so on return the expiry dialog is showing and
        // pressLogout can click it.
        away(pin, Duration.ofMinutes(3));
        pressLogout();
        pin.pause().stop();
        // With MPIN still on, logout starts MPinActivity again, and its controller replaces the
        // old one.
        pin = next(pin.get(), MPinActivity.class);

        // Registration (exempt) reads the admin settings again: with MPIN off the dialog leads to Splash.
        server.setAdmin("isMpinEnable", "0");
        ActivityController<RegistrationActivity> exempt = Robolectric.buildActivity(RegistrationActivity.class).setup();
        // Setup only starts the fetch. The wait makes sure the later logout choice reads the new
        // value.
        waitUntil("admin settings", () -> "0".equals(SharedData.adminData.getIsMpinEnable()));
        // The second MPIN screen is still started. Stopping it leaves Registration as the only
        // started screen.
        pin.pause().stop();
        away(exempt, Duration.ofMinutes(3));
        // This is still the single dialog from the first expiry. getShownDialogs keeps every
        // dialog shown in the test, so Registration left for three minutes added none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        exempt.pause().stop();

        ActivityController<ForgotPassActivity> other = Robolectric.buildActivity(ForgotPassActivity.class).setup();
        away(other, Duration.ofMinutes(3));
        pressLogout();
        next(other.get(), SplashActivity.class);
    }

    /** The app goes to the background with this screen on top and comes back after a while. */
    void away(ActivityController<?> top, Duration time) {
        // Stopping the top screen drops the process's started count to zero. The lifecycle reports
        // the stop through a delayed main-looper message, which idleFor runs as it moves the clock
        // forward by time.
        top.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(time);
        // Starting the screen again brings the process back to the foreground, which is when the
        // observer is told of the return.
        top.restart().resume();
    }

    void pressLogout() {
        // Precondition: the expiry dialog must be the latest dialog and still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_logout_btn).performClick();
    }

    <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand back the intent it found.
        // getNextStartedActivity returns null until a start has been recorded, so the wait keeps
        // polling.
        waitUntil(expected.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        // Building with the recorded intent passes its extras to the new screen, as a real start
        // would.
        return Robolectric.buildActivity(expected, next[0]).setup();
    }

    /**
     * The host's part. On a device androidx.startup's InitializationProvider, declared in the
     * manifest, starts the process lifecycle in each new process; Robolectric creates no providers
     * and keeps statics from test to test, so the lifecycle left by earlier tests (their MainApps'
     * observers, its counters) is dropped and the provider is created here.
     */
    void startProcessLifecycle() throws Exception {
        // get() is declared as a LifecycleOwner. The cast reaches the instance whose private
        // fields are reset below.
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        set(owner, "registry", new LifecycleRegistry(owner));
        set(owner, "startedCounter", 0);
        set(owner, "resumedCounter", 0);
        set(owner, "pauseSent", true);
        set(owner, "stopSent", true);
        set(AppInitializer.class, "sInstance", null);
        // Clearing sInstance makes the provider build a new AppInitializer and run the
        // initializers again. The app's own observer is taken from MainApp and added to the fresh
        // registry before that happens, so it receives the events from creation onward.
        Field own = MainApp.class.getDeclaredField("sessionExpired");
        own.setAccessible(true);
        owner.getLifecycle().addObserver((SessionExpired) own.get(RuntimeEnvironment.getApplication()));
        // Creating the provider runs the manifest's initializers, which attach the reset owner to
        // the app.
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    /** As when the process ends: later tests find the process lifecycle not started. */
    @After
    public void endProcess() throws Exception {
        // The fresh registry starts in the INITIALIZED state and holds none of this test's
        // observers.
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        set(owner, "registry", new LifecycleRegistry(owner));
    }

    /**
     * Sets a private field by reflection. A Class target means a static field of that class.
     * getDeclaredField finds only fields declared on that exact class, not inherited ones.
     */
    static void set(Object target, String name, Object value) throws Exception {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        // Static fields take null as the instance.
        f.set(target instanceof Class ? null : target, value);
    }
}
