package star.triple.seven.version.two.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.activity.EnquiryActivity;
import star.triple.seven.version.two.activity.FundActivity;
import star.triple.seven.version.two.activity.GameListActivity;
import star.triple.seven.version.two.activity.HomeActivity;
import star.triple.seven.version.two.activity.MyBidsActivity;
import star.triple.seven.version.two.activity.MyWalletActivity;
import star.triple.seven.version.two.activity.NoticeBoardActivity;
import star.triple.seven.version.two.activity.NotificationActivity;
import star.triple.seven.version.two.activity.ProfileActivity;
import star.triple.seven.version.two.activity.RegistrationActivity;
import star.triple.seven.version.two.activity.ResultActivity;
import star.triple.seven.version.two.activity.SplashActivity;
import star.triple.seven.version.two.activity.WebActivity;
import star.triple.seven.version.two.fragment.HomeFragment;
import star.triple.seven.version.two.testsupport.AppTest;

/** The home screen after a saved login: balance, notice, markets, banners, tabs, menu, logout. */
public class HomeTest extends AppTest {

    @Test
    public void homeShowsTheMemberAndTheMarketsAndItsMenuOpensEveryScreen() throws Exception {
        // With isMpinEnable off, the test expects Splash to lead straight to HomeActivity, which
        // the follow call below checks.
        server.setAdmin("isMpinEnable", "0");
        String memberId = signIn("9876543210", "secret");
        // The 500 credited here is what the wallet view must show as "₹500".
        server.creditWallet(memberId, 500);
        HomeActivity home = follow(launch(SplashActivity.class), HomeActivity.class);

        TextView wallet = home.findViewById(R.id.walletTv);
        waitUntil("the balance", () -> wallet.getText().toString().equals("₹500"));
        JsonObject data = new Gson().fromJson(new FileReader("stubs/server/data.json"), JsonObject.class);
        String homeNotice = data.getAsJsonObject("admin").get("app_home_notice").getAsString();
        // The notice view is looked up again on every poll, because it may not exist yet when
        // polling starts.
        waitUntil("the notice", () -> home.findViewById(R.id.noticeTv) != null
                && ((TextView) home.findViewById(R.id.noticeTv)).getText().toString().equals(homeNotice));

        // Every market of the stand-in's data, in its order, and its banners.
        List<String> expected = new ArrayList<>();
        for (JsonElement m : data.getAsJsonArray("markets")) {
            expected.add(m.getAsJsonObject().get("marketName").getAsString());
        }
        RecyclerView list = home.findViewById(R.id.marketListRv);
        waitUntil("the markets", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected.size());
        List<String> shown = new ArrayList<>();
        // Holds the first row whose status reads "Running Now", or -1 until one is found. The
        // later tap relies on the data having at least one running market.
        int running = -1;
        for (int i = 0; i < expected.size(); i++) {
            int position = i;
            // A RecyclerView only binds rows near the screen, so each position is scrolled to and
            // polled until its view holder exists before its name is read.
            list.scrollToPosition(position);
            waitUntil("row " + i, () -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            shown.add(((TextView) row.findViewById(R.id.tvName)).getText().toString());
            if (running < 0 && "Running Now".equals(((TextView) row.findViewById(R.id.tvStatus)).getText().toString())) {
                running = position;
            }
        }
        assertEquals(expected, shown);

        ViewGroup carousel = home.findViewById(R.id.carousel);
        // The carousel's first child is a RecyclerView, and its item count must equal the number
        // of banners in data.json.
        waitUntil("the banners", () -> home.findViewById(R.id.imgview).getVisibility() == View.VISIBLE
                && ((RecyclerView) carousel.getChildAt(0)).getAdapter().getItemCount() == data.getAsJsonArray("banners").size());

        // A running market opens the game list (past HomeFragment's one-second tap guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Copied into a new local because running is reassigned, so the lambda below cannot
        // capture it.
        int play = running;
        list.scrollToPosition(play);
        waitUntil("the running market's row", () -> list.findViewHolderForAdapterPosition(play) != null);
        list.findViewHolderForAdapterPosition(play).itemView.findViewById(R.id.llPlay).performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // screens started after it.
        assertEquals(GameListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The profile tab shows the member.
        home.findViewById(R.id.profileTab).performClick();
        // Runs the queued work of the tab switch so that the profile views exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Test Member", ((EditText) home.findViewById(R.id.etUserName)).getText().toString());

        // Each menu entry opens its screen; the last one logs out.
        home.findViewById(R.id.menuBtn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        Class<?>[] screens = {ProfileActivity.class, MyWalletActivity.class, FundActivity.class, MyBidsActivity.class,
                NotificationActivity.class, NoticeBoardActivity.class, EnquiryActivity.class, ResultActivity.class,
                WebActivity.class};
        // The menu holds one entry more than the screens listed here; that last entry is logout.
        assertEquals(screens.length + 1, menu.size());
        for (int i = 0; i < screens.length; i++) {
            // The listener is called directly with each item in menu order, so the order of
            // screens must match the menu's order.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Logout is expected to return to Splash, which then goes to registration because the
        // session is gone.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(screens.length));
        SplashActivity splash = follow(home, SplashActivity.class);
        follow(splash, RegistrationActivity.class);
    }

    @Test
    public void aPullToRefreshThatFailsEndsAndLeavesNoOldMarketToTap() {
        server.setAdmin("isMpinEnable", "0");
        signIn("9876543210", "secret");
        HomeActivity home = follow(launch(SplashActivity.class), HomeActivity.class);
        // Waits until the swipe layout is enabled and at least one market row exists, so that a
        // refresh has rows to replace.
        waitUntil("the markets and the profile", () -> home.findViewById(R.id.homePageSwipe) != null
                && home.findViewById(R.id.homePageSwipe).isEnabled()
                && ((ViewGroup) home.findViewById(R.id.marketListRv)).getChildCount() > 0);
        // Home's other replies arrive, and its one-second tap guard passes.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The server goes away; a pull shows the spinner and refreshes the home tab.
        server.stop();
        SwipeRefreshLayout swipe = home.findViewById(R.id.homePageSwipe);
        // Shows the spinner as a pull gesture would, then calls the fragment's refresh directly.
        swipe.setRefreshing(true);
        ((HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.homeContainer)).refresh();
        ViewGroup list = home.findViewById(R.id.marketListRv);
        // Taps the play button of every row still on screen while the refresh is failing; none of
        // them may start a screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewById(R.id.llPlay).performClick();
        }
        assertNull(shadowOf(home).getNextStartedActivity());
        // The failed request must still end the spinner.
        waitUntil("the spinner to stop", () -> !swipe.isRefreshing());
    }
}
