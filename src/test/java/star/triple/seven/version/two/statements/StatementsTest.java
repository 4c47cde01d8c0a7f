package star.triple.seven.version.two.statements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.net.HttpURLConnection;
import java.net.URL;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.activity.EnquiryActivity;
import star.triple.seven.version.two.activity.GameStatementActivity;
import star.triple.seven.version.two.activity.HomeActivity;
import star.triple.seven.version.two.activity.MyBidsActivity;
import star.triple.seven.version.two.activity.MyWalletActivity;
import star.triple.seven.version.two.activity.NoticeBoardActivity;
import star.triple.seven.version.two.activity.NotificationActivity;
import star.triple.seven.version.two.activity.ProfileActivity;
import star.triple.seven.version.two.activity.ResultActivity;
import star.triple.seven.version.two.activity.ResultChartActivity;
import star.triple.seven.version.two.activity.SplashActivity;
import star.triple.seven.version.two.activity.UrlWebActivity;
import star.triple.seven.version.two.activity.WebActivity;
import star.triple.seven.version.two.model.details.CommonResponseDetails;
import star.triple.seven.version.two.model.details.LoginDetails;
import star.triple.seven.version.two.model.details.OpenGameDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.main.ChangePasswordRepo;
import star.triple.seven.version.two.mvvm.main.LoginRepo;
import star.triple.seven.version.two.mvvm.main.OpenGameRepo;
import star.triple.seven.version.two.testsupport.AppTest;
import star.triple.seven.version.two.utils.Constants;

/**
 * Statements and information screens, each opened from home as a member does, on a phone-sized
 * screen (Robolectric's default 470dp height leaves the wallet screen's list no room).
 */
@Config(qualifiers = "w411dp-h891dp")
public class StatementsTest extends AppTest {
    /**
     * Set by home(); tests that add wins for the member read it after home() returns.
     */
    String member;

    /** Signs in with 500 points and one bet set of two bids (10 + 20), then starts the app home. */
    HomeActivity home() {
        server.setAdmin("isMpinEnable", "0");
        member = signIn("9876500001", "secret1");
        server.creditWallet(member, 500);
        // A one-element array lets the reply callback store the result for the wait that follows.
        OpenGameDetails[] bet = new OpenGameDetails[1];
        // Two Single Digit bids on the numbers 5 and 7, for 10 and 20 points, so the wallet should
        // drop from 500 to 470.
        OpenGameRepo.postOpenGameDetails("{\"member_id\":\"" + member + "\",\"market_id\":\"1\",\"game_name\":\"Single Digit\","
                + "\"bet_type\":\"Open\",\"bets\":[{\"number\":\"5\",\"amount\":10},{\"number\":\"7\",\"amount\":20}]}", (d, e) -> bet[0] = d);
        waitUntil("the bets", () -> bet[0] != null);
        HomeActivity home = follow(launch(SplashActivity.class), HomeActivity.class);
        // Waits for the member and profile data to reach SharedData before any menu screen is
        // opened.
        waitUntil("the member", () -> SharedData.userData != null && SharedData.profileDetails != null);
        return home;
    }

    /** Opens a screen from the home menu. */
    <T extends Activity> T menu(HomeActivity home, int item, Class<T> screen) {
        home.findViewById(R.id.menuBtn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Finds the entry by its id rather than its position, so reordering the menu does not
        // break these tests.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return follow(home, screen);
    }

    /** Waits for the list to show more than one row and returns the first row's text views' texts. */
    String firstRow(Activity screen, int list, int text) {
        RecyclerView rv = screen.findViewById(list);
        waitUntil("rows", () -> rv.getChildCount() > 1);
        // Takes child 0, the top row on screen; the tests expect the latest entry there.
        return ((TextView) rv.getChildAt(0).findViewById(text)).getText().toString();
    }

    String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void walletAndTransactionsListTheWalletHistory() {
        HomeActivity home = home();
        MyWalletActivity wallet = menu(home, R.id.menuWallet, MyWalletActivity.class);
        // 500 credited minus 10 and 20 bid gives 470, and the newest wallet row is the 30-point
        // deduction.
        assertEquals("470 pts", text(wallet, R.id.tvBalance));
        assertEquals("-30 Point", firstRow(wallet, R.id.listWallet, R.id.tv_points));
        ResultActivity result = menu(home, R.id.menuTransactions, ResultActivity.class);
        // The transactions screen puts the R.string.rs prefix before the same balance of 470.
        assertEquals(home.getString(R.string.rs) + "470", text(result, R.id.walletTv));
        assertEquals("-30 Point", firstRow(result, R.id.statementRv, R.id.tv_points));
    }

    @Test
    public void bidAndWinHistoryListTheMembersRows() {
        HomeActivity home = home();
        // Two wins of 90 and 180 are added after home() and before the bids screen opens, so both
        // are on the server when the lists load.
        server.addWin(member, "main", "KALYAN MORNING", "Single Digit", "5", 90);
        server.addWin(member, "main", "KALYAN MORNING", "Single Digit", "7", 180);
        MyBidsActivity bids = menu(home, R.id.menuBids, MyBidsActivity.class);

        bids.findViewById(R.id.GameBidHistoryLy).performClick();
        GameStatementActivity bidList = follow(bids, GameStatementActivity.class);
        assertEquals("Bid History", text(bidList, R.id.titleTv));
        // The top bid row is the 20-point bid on 7, the second bid of the set.
        assertEquals("-20 Point", firstRow(bidList, R.id.statementRv, R.id.tv_points));

        bids.findViewById(R.id.gameWinHistoryLy).performClick();
        GameStatementActivity winList = follow(bids, GameStatementActivity.class);
        assertEquals("Win History", text(winList, R.id.titleTv));
        // The top win row is the 180-point win added last.
        assertEquals("+180 Point", firstRow(winList, R.id.statementRv, R.id.tv_points));
    }

    @Test
    public void notificationsNoticeBoardEnquiryAndProfileShowTheStandInsData() {
        HomeActivity home = home();
        NotificationActivity notes = menu(home, R.id.menuNotifications, NotificationActivity.class);
        assertEquals("Welcome", firstRow(notes, R.id.notioListRv, R.id.tvNotificationTitle));

        NoticeBoardActivity notice = menu(home, R.id.menuNoticeBoard, NoticeBoardActivity.class);
        assertEquals("9000000002", text(notice, R.id.contactWaTv));

        EnquiryActivity enquiry = menu(home, R.id.menuEnquiry, EnquiryActivity.class);
        waitUntil("the chat number", () -> text(enquiry, R.id.tvChatNo).equals("9000000002"));
        enquiry.findViewById(R.id.chatCaLy).performClick();
        // The chat button opens a WhatsApp send link, with +91 put in front of the chat number.
        assertEquals("http://api.whatsapp.com/send?phone=+919000000002", shadowOf(enquiry).getNextStartedActivity().getDataString());
        enquiry.findViewById(R.id.callCaLy).performClick();
        Intent call = shadowOf(enquiry).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9000000001", call.getDataString());

        ProfileActivity profile = menu(home, R.id.menuProfile, ProfileActivity.class);
        assertEquals("Test Member", text(profile, R.id.etUserName));
        assertEquals("9876500001", text(profile, R.id.etMobileNumber));
        // The mobile number may not be edited, either on the profile screen or on the home
        // screen's profile tab.
        assertFalse(profile.findViewById(R.id.etMobileNumber).isEnabled());
        home.findViewById(R.id.profileTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText phone = home.findViewById(R.id.etMobileNumber);
        assertEquals("9876500001", phone.getText().toString());
        assertFalse(phone.isEnabled());
    }

    @Test
    public void webPagesLoadFromTheStandIn() throws Exception {
        HomeActivity home = home();
        WebActivity web = menu(home, R.id.menuWebsite, WebActivity.class);
        assertPage(Constants.domain + "app.html", web.findViewById(R.id.webView));

        RecyclerView markets = home.findViewById(R.id.marketListRv);
        waitUntil("the markets", () -> markets.getChildCount() > 0);
        // The first market's chart button opens the chart page for market_id=1.
        markets.getChildAt(0).findViewById(R.id.llChart).performClick();
        ResultChartActivity chart = follow(home, ResultChartActivity.class);
        assertPage(Constants.domain + "chart.php?market_id=1", chart.findViewById(R.id.webView));

        // UrlWebActivity is built directly from an intent with the title and UrlLink extras rather
        // than reached from home.
        Intent intent = new Intent(home, UrlWebActivity.class).putExtra("title", "How to play").putExtra("UrlLink", Constants.domain + "app.html");
        UrlWebActivity page = Robolectric.buildActivity(UrlWebActivity.class, intent).setup().get();
        assertEquals("How to play", text(page, R.id.titleTv));
        assertPage(Constants.domain + "app.html", page.findViewById(R.id.webView));
    }

    /** The web view was given the page, and the stand-in serves it. */
    void assertPage(String url, WebView view) throws Exception {
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void changedPasswordIsTheOneLoginAccepts() {
        // Needs only the repos, so no activity is launched.
        String id = signIn("9876500002", "oldpass");
        CommonResponseDetails[] changed = new CommonResponseDetails[1];
        ChangePasswordRepo.postChangePassword(id, "oldpass", "newpass", (d, e) -> changed[0] = d);
        waitUntil("the change", () -> changed[0] != null);
        assertEquals("success", changed[0].getStatus());
        assertEquals("success", login("9876500002", "newpass"));
        // After the change, logging in with the old password must not return "success".
        assertFalse("success".equals(login("9876500002", "oldpass")));
    }

    /**
     * Logs in through LoginRepo and returns the reply's status, waiting until the reply arrives.
     */
    String login(String mobile, String password) {
        LoginDetails[] reply = new LoginDetails[1];
        LoginRepo.getLoginDetails(mobile, password, (d, e) -> reply[0] = d);
        waitUntil("login", () -> reply[0] != null);
        return reply[0].getStatus();
    }
}
