/*
 * Provides the base for the app tests. Before each test it starts a StubServer on a copy of
 * stubs/server/data.json, points Constants.domain at it, and empties the preferences and
 * SharedData. Tests then set server data and sign in, and only after that launch activities.
 * waitUntil, settle and follow step the main looper in short slices with real sleeps between them,
 * so that replies from network threads get posted and handled. The server is stopped after each
 * test.
 */
package star.triple.seven.version.two.testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import star.triple.seven.version.two.model.details.LoginDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.LoginRepo;
import star.triple.seven.version.two.mvvm.main.RegistrationRepo;
import star.triple.seven.version.two.utils.Constants;
import stubserver.StubServer;

/**
 * Base of the job tests: a fresh server stand-in on a free loopback port for each test, the app's
 * shared state reset, and helpers that let the main looper run while replies arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        Path data = Files.createTempFile("stub-data", ".json");
        Files.copy(Paths.get("stubs/server/data.json"), data, StandardCopyOption.REPLACE_EXISTING);
        server = new StubServer(data);
        // start(0) is given port 0 and returns the port it bound. Constants.domain is static, so
        // the app's requests built on it reach this test's server.
        Constants.domain = "http://127.0.0.1:" + server.start(0) + "/";
        // commit writes synchronously, so the preferences are empty before the test body runs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        SharedData.clearData();
        // Beyond clearData, each static field of SharedData is reset by hand, so no member,
        // selected market or betting data carries into the test.
        SharedData.userData = null;
        SharedData.selectedMarket = null;
        SharedData.selectedStarLineMarket = null;
        SharedData.selectedDelhiMarket = null;
        SharedData.calledFromStarline = false;
        SharedData.calledFromDelhiMarket = false;
        SharedData.bettingData = new JsonObject();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (advancing its clock) until the condition holds, for at most 15 s. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Each slice advances the looper clock by 50 ms and runs its due work. The 10 ms real
            // sleep below gives background threads time to post replies. The 15 s limit is counted
            // in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets about a second pass, so that any reply on its way arrives. */
    protected void settle() {
        // Twenty slices of 50 ms advance the looper clock by one second, with 25 ms real sleeps
        // between them.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Waits for the activity to start another one, checks its class, and brings it up. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent. getNextStartedActivity removes what
        // it returns, so each intent is seen only once.
        waitUntil(expected.getSimpleName() + " to start", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        // setup takes the new activity through create, start and resume, with the intent that
        // started it.
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    protected <T extends Activity> T launch(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    /**
     * Registers a member and logs in through the app's own repos, saving the session as
     * LoginActivity does, so that the next start is logged in. Returns the member id.
     */
    protected String signIn(String mobile, String password) {
        Object[] reply = new Object[1];
        // Registers with the fixed name "Test Member", which the profile assertions expect, and
        // the PIN "1234".
        RegistrationRepo.postRegistration("Test Member", mobile, password, "1234", (data, error) -> reply[0] = data);
        waitUntil("registration", () -> reply[0] != null);
        LoginDetails[] login = new LoginDetails[1];
        LoginRepo.getLoginDetails(mobile, password, (details, error) -> login[0] = details);
        waitUntil("login", () -> login[0] != null);
        // Built but not set up; it only serves as a Context for SharedPrefs.
        Activity any = Robolectric.buildActivity(Activity.class).get();
        SharedPrefs.setData(any, SharedPrefs.keyUserID, login[0].getMember_id());
        SharedPrefs.setData(any, SharedPrefs.keyIsLoggedIn, "1");
        SharedPrefs.setData(any, SharedPrefs.keyLoginDetails, new Gson().toJson(login[0]));
        return login[0].getMember_id();
    }

    protected String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown; otherwise the latest toast's text.
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }
}
