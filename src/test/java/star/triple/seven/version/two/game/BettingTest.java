/*
 * Places bets on each kind of market and checks three things: the toast with the server's answer,
 * the wallet after each bet, and the bid history read straight from HistoryRepo. Every test signs
 * in with 1000 points, reaches Home through Splash, and opens GameListActivity from a market row,
 * as a member would. Rows of the game and digit lists are found by their text. Each position is
 * scrolled into view, because a RecyclerView binds only the rows on screen. The wallet should drop
 * by each accepted total and stay the same after a refusal.
 */
package star.triple.seven.version.two.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.activity.GameListActivity;
import star.triple.seven.version.two.activity.HomeActivity;
import star.triple.seven.version.two.activity.JackpotActivity;
import star.triple.seven.version.two.activity.ResultChartActivity;
import star.triple.seven.version.two.activity.SplashActivity;
import star.triple.seven.version.two.activity.StartLineActivity;
import star.triple.seven.version.two.model.TransectionHistory;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.main.HistoryRepo;
import star.triple.seven.version.two.testsupport.AppTest;
import star.triple.seven.version.two.utils.Constants;

/**
 * Bets placed through GameListActivity, opened from the market screens as the app does, against
 * the server stand-in: confirmed in BetInfoDialog, taken off the wallet, listed in the bid history.
 */
public class BettingTest extends AppTest {
    /**
     * Set by home() at sign-in and used by bids() to ask for this member's history. It is null
     * until home() runs.
     */
    String memberId;

    private HomeActivity home() {
        server.setAdmin("isMpinEnable", "0");
        memberId = signIn("9876543210", "secret");
        // Every test starts from 1000, the figure the wallet checks subtract from.
        server.creditWallet(memberId, 1000);
        HomeActivity home = follow(launch(SplashActivity.class), HomeActivity.class);
        waitUntil("the home tab", () -> home.findViewById(R.id.jackpotLy) != null);
        return home;
    }

    /** The row of the list whose view textId shows text, scrolled into place. */
    private View row(Activity screen, int listId, int textId, String text) {
        RecyclerView list = screen.findViewById(listId);
        // A missing or empty adapter means the list has not loaded yet.
        waitUntil("rows of the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            // A row off screen has no view holder, so scrolling binds it and the wait allows for
            // layout. position is a copy because the lambda can only use an effectively final
            // value.
            list.scrollToPosition(position);
            waitUntil("row " + i, () -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            // The text must match exactly, and the first matching row is returned.
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                return row;
            }
        }
        // Every row was checked without a match.
        throw new AssertionError("no row " + text);
    }

    private void game(GameListActivity g, String name) {
        // Clicking a game row opens its entry form on the same GameListActivity. onBackPressed
        // later returns to the game list.
        row(g, R.id.gameListRv, R.id.tvGameName, name).performClick();
    }

    /**
     * The amount goes into the row of the digit list whose number matches.
     */
    private void amount(GameListActivity g, String number, String amount) {
        ((EditText) row(g, R.id.digitListRv, R.id.tvDigit, number).findViewById(R.id.etDigit)).setText(amount);
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Submits, confirms in BetInfoDialog and waits for the toast of the server's answer. */
    private String confirm(GameListActivity g, String count, String total) {
        // The count and total on the screen are checked before submitting, and the total again in
        // the dialog.
        assertEquals(count, ((TextView) g.findViewById(R.id.tvBetCount)).getText().toString());
        assertEquals(total, ((TextView) g.findViewById(R.id.tvBetTotal)).getText().toString());
        g.findViewById(R.id.submitBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(total, ((TextView) dialog.findViewById(R.id.totalBidPointTv)).getText().toString());
        // Taking the toast count before confirming makes the wait end only on a toast shown after
        // it.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.submitBtn).performClick();
        waitUntil("the server's answer", () -> ShadowToast.shownToastCount() > toasts);
        // Returns the latest toast's text, whether the bet was accepted or refused.
        return lastToast();
    }

    private void wallet(GameListActivity g, String balance) {
        TextView wallet = g.findViewById(R.id.walletTv);
        // endsWith ignores what comes before the figure, so "₹970" matches "970".
        waitUntil("wallet " + balance, () -> wallet.getText().toString().endsWith(balance));
    }

    /**
     * Asks the repository for this member's history of the given type and returns each row as
     * number=amount, for example "5=10".
     */
    private List<String> bids(Constants.HistoryType type) {
        List<String> numbers = new ArrayList<>();
        // The one-element array lets the callback mark completion for the wait to see.
        boolean[] done = new boolean[1];
        HistoryRepo.postHistoryDetails(type, memberId, "", "", (details, error) -> {
            for (TransectionHistory row : details.getTransectionHistoryList()) {
                numbers.add(row.getBat_number() + "=" + row.getTransaction_amount());
            }
            done[0] = true;
        });
        // The list is returned only after the callback has filled it.
        waitUntil("bid history", () -> done[0]);
        return numbers;
    }

    /**
     * Each accepted bet lowers the wallet by its total: 1000 − 30 = 970, then − 70 = 900, − 50 =
     * 850 and − 10 = 840. The bet of 900 is more than 840 and is refused.
     */
    @Test
    public void mainMarketDigitPannaAndSangamBets() {
        HomeActivity home = home();
        row(home, R.id.marketListRv, R.id.tvName, "MILAN DAY").findViewById(R.id.llPlay).performClick();
        GameListActivity g = follow(home, GameListActivity.class);
        assertEquals("MILAN DAY", ((TextView) g.findViewById(R.id.tvNavTitle)).getText().toString());

        game(g, "Single Digit");
        amount(g, "5", "10");
        amount(g, "7", "20");
        assertTrue(confirm(g, "2", "30").contains("Bet placed"));
        wallet(g, "970");

        // Back returns from the Single Digit form to the game list of the same screen.
        g.onBackPressed();
        game(g, "Single Pana");
        g.panaSelected(6);
        amount(g, "123", "30");
        g.panaSelected(5);
        amount(g, "140", "40");
        // Both pana bets are confirmed together: 30 + 40 = 70.
        assertTrue(confirm(g, "2", "70").contains("Bet placed"));
        wallet(g, "900");

        g.onBackPressed();
        game(g, "Half Sangam");
        type(g, R.id.etFirstNumber, "5");
        type(g, R.id.etSecondNumber, "456");
        type(g, R.id.etSangamAmount, "50");
        // A Half Sangam bet is a single entry. The history records it as its two numbers joined by
        // a dash.
        assertTrue(confirm(g, "1", "50").contains("Bet placed"));
        wallet(g, "850");

        // Jodi's 100 rows reuse row views while scrolling: only the typed number shows an amount.
        g.onBackPressed();
        game(g, "Jodi Digit");
        amount(g, "00", "10");
        RecyclerView digits = g.findViewById(R.id.digitListRv);
        // Positions 1 to 99 are checked, and only those not already bound are scrolled to.
        for (int i = 1; i < 100; i++) {
            int position = i;
            if (digits.findViewHolderForAdapterPosition(position) == null) {
                digits.scrollToPosition(position);
                waitUntil("row " + i, () -> digits.findViewHolderForAdapterPosition(position) != null);
            }
            assertEquals("", ((EditText) digits.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.etDigit)).getText().toString());
        }
        assertTrue(confirm(g, "1", "10").contains("Bet placed"));
        wallet(g, "840");

        // Above the balance: the server refuses, nothing is taken.
        g.onBackPressed();
        game(g, "Single Digit");
        amount(g, "3", "900");
        assertTrue(confirm(g, "1", "900").contains("Insufficient balance"));
        wallet(g, "840");

        List<String> bids = bids(Constants.HistoryType.BID);
        // Six accepted bets and no entry for the refused one. containsAll leaves their order
        // unchecked.
        assertEquals(6, bids.size());
        assertTrue(bids.containsAll(List.of("5=10", "7=20", "123=30", "140=40", "5-456=50", "00=10")));
    }

    /**
     * Starline markets are opened from their own list. Their game rows show the name in tvGame
     * rather than tvGameName, so the game helper is not used.
     */
    @Test
    public void starlineBets() {
        HomeActivity home = home();
        home.findViewById(R.id.starLineLy).performClick();
        StartLineActivity starline = follow(home, StartLineActivity.class);
        row(starline, R.id.listMarket, R.id.tvName, "STARLINE 10:00 AM").findViewById(R.id.llPlay).performClick();
        GameListActivity g = follow(starline, GameListActivity.class);
        assertEquals("STARLINE 10:00 AM", ((TextView) g.findViewById(R.id.tvNavTitle)).getText().toString());

        row(g, R.id.gameListRv, R.id.tvGame, "Single Digit").performClick();
        amount(g, "0", "25");
        amount(g, "9", "35");
        assertTrue(confirm(g, "2", "60").contains("Bet placed"));
        // 1000 − (25 + 35) = 940.
        wallet(g, "940");
        // The history lists the 9 bet before the 0 bet, the reverse of the order they were typed.
        assertEquals(List.of("9=35", "0=25"), bids(Constants.HistoryType.STARLINE_BID));
    }

    /**
     * The Delhi market row opens a result chart as well as the game. Bets are added to a list one
     * by one, and one is removed before submitting.
     */
    @Test
    public void delhiJodiBets() {
        HomeActivity home = home();
        home.findViewById(R.id.jackpotLy).performClick();
        JackpotActivity jackpot = follow(home, JackpotActivity.class);
        row(jackpot, R.id.listDelhiMarket, R.id.tvName, "DELHI NOON").findViewById(R.id.tvChart).performClick();
        follow(jackpot, ResultChartActivity.class);
        // Opening the chart leaves its address in SharedData, pointing at the delhi chart.
        assertTrue(SharedData.resultChartUrl.startsWith(Constants.domain + "chart.php?type=delhi"));
        row(jackpot, R.id.listDelhiMarket, R.id.tvName, "DELHI NOON").findViewById(R.id.llPlay).performClick();
        GameListActivity g = follow(jackpot, GameListActivity.class);
        assertEquals("DELHI NOON", ((TextView) g.findViewById(R.id.tvNavTitle)).getText().toString());

        // Each bet is typed and added to the list on the screen before the next one overwrites the
        // two fields.
        for (String[] bet : new String[][]{{"42", "15"}, {"07", "25"}, {"99", "60"}}) {
            type(g, R.id.etDelhiNumber, bet[0]);
            type(g, R.id.etDelhiAmount, bet[1]);
            g.findViewById(R.id.delhiAddBtn).performClick();
        }
        // Removing 99 leaves two bets totalling 15 + 25 = 40, so the wallet drops to 960.
        row(g, R.id.delhiBetRv, R.id.tvNum, "99").findViewById(R.id.btnRemove).performClick();
        assertTrue(confirm(g, "2", "40").contains("Bet placed"));
        wallet(g, "960");
        // Only the two kept bets are recorded, and the removed 99 is absent.
        assertEquals(List.of("07=25", "42=15"), bids(Constants.HistoryType.DELHI_BID));
    }
}
