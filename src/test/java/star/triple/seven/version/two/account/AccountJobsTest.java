/*
 * Drives the account screens through Robolectric, starting from SplashActivity and following each
 * activity that gets started. The server field from AppTest answers the requests and offers admin
 * switches and the last OTP it sent. The helpers at the end type into views by id, click them and
 * wait for toasts, so each test reads as the user's steps. Tests clear the default preferences to
 * start logged out again.
 */
package star.triple.seven.version.two.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.activity.*;
import star.triple.seven.version.two.testsupport.AppTest;
import star.triple.seven.version.two.utils.Constants;

/** The account jobs, each from the app's start against the server stand-in. */
public class AccountJobsTest extends AppTest {
    /**
     * Ten digits, so it passes the mobile check; the five-digit "98765" used below is the failing
     * case.
     */
    static final String MOBILE = "9876543210";

    @Test
    public void registerWithoutOtp() {
        // With manual registration on and MPIN off, registering goes straight to Home, with no OTP
        // or PIN step.
        server.setAdmin("isManualRegistrationEnable", "1");
        server.setAdmin("isMpinEnable", "0");
        RegistrationActivity r = registration();
        register(r, "Asha", MOBILE, "pass1");
        loaded(follow(r, HomeActivity.class));

        forgetSession();
        // With MPIN on, the same registration lands on the PIN screen, where the 1234 that
        // register typed is accepted.
        server.setAdmin("isMpinEnable", "1");
        r = registration();
        register(r, "Ravi", "9876543211", "pass2");
        MPinActivity pin = follow(r, MPinActivity.class);
        type(pin, R.id.etMpin, "1234");
        follow(pin, HomeActivity.class);

        // With the server gone, the failure is shown and the screen is free again.
        forgetSession();
        r = registration();
        // Stopping the server before the click makes the request fail instead of getting a reply;
        // the wait below then needs the progress dialog to close.
        server.stop();
        register(r, "Mina", "9876543212", "pass3");
        waitUntil("the failure to close the dialog", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void registerWithOtp() {
        // With manual registration off, registering goes through the OTP screen.
        server.setAdmin("isManualRegistrationEnable", "0");
        server.setAdmin("isMpinEnable", "0");
        RegistrationActivity r = registration();
        register(r, "Asha", MOBILE, "pass1");
        OTPActivity otp = follow(r, OTPActivity.class);
        toast("Otp Send Successfully");
        // Types whichever of 1111 and 2222 differs from the code the server last sent, so this
        // code is always wrong.
        typeOtp(otp, "1111".equals(server.lastOtp(MOBILE)) ? "2222" : "1111");
        toast("Otp Incorrect");

        // A new code is sent, so lastOtp now returns the fresh one.
        resend(otp);
        typeOtp(otp, server.lastOtp(MOBILE));
        follow(otp, HomeActivity.class);
    }

    @Test
    public void logInAndStayLoggedIn() {
        server.setAdmin("isMpinEnable", "0");
        signIn(MOBILE, "secret1");
        forgetSession();
        LoginActivity login = login();
        logIn(login, MOBILE, "wrong1");
        toast("Invalid mobile number or password");
        // A refused login starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
        logIn(login, MOBILE, "secret1");
        follow(login, HomeActivity.class);

        // A fresh start with the saved session skips registration and login.
        follow(launch(SplashActivity.class), HomeActivity.class);
    }

    @Test
    public void startAndSavedSessionGetPastAServerError() throws IOException {
        server.setAdmin("isMpinEnable", "0");
        signIn(MOBILE, "secret1");
        // Every call answered with status 520 and an empty reason phrase.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            // Length -1 sends the headers with no body, and the exchange is then closed at once.
            exchange.sendResponseHeaders(520, -1);
            exchange.close();
        });
        failing.start();
        // The port was chosen freely by the OS on loopback. Pointing Constants.domain at it makes
        // ServiceBuilder build a new Retrofit on the next request.
        Constants.domain = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
        try {
            SplashActivity splash = launch(SplashActivity.class);
            // The failing status shows as "HTTP 520", and the splash starts nothing.
            toast("HTTP 520");
            assertNull(shadowOf(splash).getNextStartedActivity());
            // The login screen restores the saved session without admin details, behind the MPIN.
            follow(launch(LoginActivity.class), MPinActivity.class);
        } finally {
            // Stopping with zero delay releases the port even if an assertion above fails.
            failing.stop(0);
        }
    }

    @Test
    public void mpinAndForgottenMpin() {
        server.setAdmin("isMpinEnable", "1");
        signIn(MOBILE, "secret1");
        // With MPIN enabled, the saved session opens at the PIN screen.
        MPinActivity pin = follow(launch(SplashActivity.class), MPinActivity.class);
        type(pin, R.id.etMpin, "9999");
        toast("Enter Valid Passcode");
        type(pin, R.id.etMpin, "1234");
        follow(pin, HomeActivity.class);

        // The PIN activity instance is still reachable after Home was followed, so the forgot link
        // is clicked on it.
        click(pin, R.id.tvForgotMpin);
        ForgetMPinActivity forget = follow(pin, ForgetMPinActivity.class);
        type(forget, R.id.etMPin, "5678");
        type(forget, R.id.etConfirmMPin, "5678");
        click(forget, R.id.submitTv);
        // After the reset the old 1234 is refused and only 5678 passes.
        pin = follow(forget, MPinActivity.class);
        type(pin, R.id.etMpin, "1234");
        toast("Enter Valid Passcode");
        type(pin, R.id.etMpin, "5678");
        follow(pin, HomeActivity.class);
    }

    @Test
    public void forgotPassword() {
        server.setAdmin("isMpinEnable", "0");
        signIn(MOBILE, "old1");
        forgetSession();
        LoginActivity login = login();
        click(login, R.id.forgotPassTv);
        ForgetLoginActivity forget = follow(login, ForgetLoginActivity.class);
        type(forget, R.id.loginMobile, MOBILE);
        click(forget, R.id.loginGetOtpTv);
        ForgetLoginOtpActivity otp = follow(forget, ForgetLoginOtpActivity.class);
        typeOtp(otp, "1111".equals(server.lastOtp(MOBILE)) ? "2222" : "1111");
        toast("Otp Incorrect");
        // Deleting the last digit sends nothing: the code is incomplete.
        type(otp, R.id.otpFour, "");
        toast("Please enter OTP");
        typeOtp(otp, server.lastOtp(MOBILE));
        // The right code moves on to ForgotActivity, whose fields use the MPIN ids for the new
        // password.
        ForgotActivity reset = follow(otp, ForgotActivity.class);
        type(reset, R.id.etMPin, "new2");
        type(reset, R.id.etConfirmMPin, "new2");
        click(reset, R.id.submitTv);

        login = follow(reset, LoginActivity.class);
        // The old password no longer works after the reset.
        logIn(login, MOBILE, "old1");
        toast("Invalid mobile number or password");
        logIn(login, MOBILE, "new2");
        follow(login, HomeActivity.class);
    }

    @Test
    public void loginOtpAndForgotPassScreensWorkWhenStarted() {
        server.setAdmin("isMpinEnable", "1");
        signIn(MOBILE, "secret1");
        follow(launch(SplashActivity.class), MPinActivity.class);
        // Each screen is launched directly rather than reached by navigation, and still works from
        // the saved session.
        LoginOTPActivity otp = launch(LoginOTPActivity.class);
        resend(otp);
        typeOtp(otp, server.lastOtp(MOBILE));
        follow(otp, MPinActivity.class);

        ForgotPassActivity forgot = launch(ForgotPassActivity.class);
        click(forgot, R.id.submitTv);
        follow(forgot, LoginActivity.class);
    }

    @Test
    public void logoutMakesTheNextStartLoggedOut() {
        server.setAdmin("isMpinEnable", "0");
        signIn(MOBILE, "secret1");
        HomeActivity home = follow(launch(SplashActivity.class), HomeActivity.class);
        loaded(home);
        click(home, R.id.menuBtn);
        // Acts as a tap on the logout item of the popup that menuBtn opened.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menuLogout, 0);
        // Logout returns to Splash, which goes on to registration with no session; the next fresh
        // start shows the logout held.
        follow(follow(home, SplashActivity.class), RegistrationActivity.class);
        follow(launch(SplashActivity.class), RegistrationActivity.class);
    }

    @Test
    public void formChecksToastAndSendNothing() {
        RegistrationActivity r = registration();
        // Each invalid field must be refused locally, with its own toast.
        register(r, "", MOBILE, "pass1");
        refused(r, "Please enter valid name");
        register(r, "Asha", "98765", "pass1");
        refused(r, "Please enter valid mobile");
        register(r, "Asha", MOBILE, "");
        refused(r, "Please Enter Password");

        click(r, R.id.loginTv);
        LoginActivity login = follow(r, LoginActivity.class);
        logIn(login, MOBILE, "");
        refused(login, "Please enter password");
        logIn(login, "98765", "pass1");
        refused(login, "Please enter valid mobile number");
    }

    RegistrationActivity registration() {
        return follow(launch(SplashActivity.class), RegistrationActivity.class);
    }

    LoginActivity login() {
        RegistrationActivity r = registration();
        click(r, R.id.loginTv);
        return follow(r, LoginActivity.class);
    }

    void forgetSession() {
        // commit rather than apply, so the cleared preferences are written before the next launch.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    void register(Activity r, String name, String mobile, String password) {
        type(r, R.id.etUserName, name);
        type(r, R.id.etLoginMobile, mobile);
        type(r, R.id.etConfirmPass, password);
        // The MPIN is always 1234, which the PIN steps of the tests type back.
        type(r, R.id.etMPin, "1234");
        click(r, R.id.registerTv);
    }

    void logIn(Activity login, String mobile, String password) {
        type(login, R.id.loginMobile, mobile);
        type(login, R.id.passEv, password);
        click(login, R.id.loginGetOtpTv);
    }

    /** Waits out the 30 s countdown and asks for a new code. */
    void resend(Activity a) {
        // Idling one second past the countdown lets its last tick run and show the resend link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, a.findViewById(R.id.resendOtpTv).getVisibility());
        click(a, R.id.resendOtpTv);
        toast("Otp Resend Successfully");
    }

    void typeOtp(Activity a, String code) {
        int[] boxes = {R.id.otpOne, R.id.otpTwo, R.id.otpThree, R.id.otpFour};
        // One character goes into each box in order, so code needs at least four characters.
        for (int i = 0; i < 4; i++) type(a, boxes[i], code.substring(i, i + 1));
    }

    void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    void toast(String text) {
        // String.valueOf turns a missing toast into "null", which never matches, so the wait goes
        // on. Toast text carries a prefix such as "Error: " before the message.
        waitUntil("toast " + text, () -> String.valueOf(lastToast()).endsWith(": " + text));
    }

    /** The check's toast stays the last one and nothing starts: no request went out. */
    void refused(Activity a, String text) {
        toast(text);
        settle();
        // The exact match shows that no later toast, such as one from a server reply, replaced the
        // check's toast.
        assertEquals("Error: " + text, lastToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Home has listed the markets and its other requests are answered. */
    void loaded(HomeActivity home) {
        // Null-checked because the list view may not exist yet while Home is starting.
        waitUntil("markets", () -> home.findViewById(R.id.marketListRv) != null
                && ((ViewGroup) home.findViewById(R.id.marketListRv)).getChildCount() > 0);
        settle();
    }
}
