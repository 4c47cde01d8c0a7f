/*
 * Drives the funds screens end to end. Each test signs in through Splash, reaches Home, and clicks
 * through deposits, withdrawals and bank details, then checks toasts, status texts and history
 * rows. Helpers type straight into EditTexts, click, and wait for the next toast or started
 * screen, so every check waits on the asynchronous server replies rather than a fixed delay.
 * Toasts are reset before each action so a stale message cannot end a wait. Expected balances
 * follow from the credit given at sign-in less what each request takes.
 */
package star.triple.seven.version.two.funds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.activity.AddFundActivity;
import star.triple.seven.version.two.activity.BankDetailsActivity;
import star.triple.seven.version.two.activity.DepositHistoryActivity;
import star.triple.seven.version.two.activity.FundActivity;
import star.triple.seven.version.two.activity.HomeActivity;
import star.triple.seven.version.two.activity.PaymentActivity;
import star.triple.seven.version.two.activity.PaymentWebActivity;
import star.triple.seven.version.two.activity.QRPaymentActivity;
import star.triple.seven.version.two.activity.SplashActivity;
import star.triple.seven.version.two.activity.WithdrawActivity;
import star.triple.seven.version.two.activity.WithdrawHistoryActivity;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.testsupport.AppTest;

/** Deposits (manual and gateway), withdrawals, their histories and the bank/UPI details. */
public class FundsTest extends AppTest {

    /**
     * With the gateway off, paying from AddFund goes through PaymentActivity to the manual QR
     * screen. Each submitted request appears in the deposit history as pending, newest first.
     */
    @Test
    public void manualDepositRequestsShowAsPendingInDepositHistory() {
        HomeActivity home = home(0);
        server.setAdmin("isGatewayEnable", "0");
        home.findViewById(R.id.addPointLy).performClick();
        AddFundActivity addFund = follow(home, AddFundActivity.class);
        type(addFund, R.id.etPointOne, "500");
        addFund.findViewById(R.id.TvPayNowBtn).performClick();
        PaymentActivity payment = follow(addFund, PaymentActivity.class);
        QRPaymentActivity qr = follow(payment, QRPaymentActivity.class);
        // PaymentActivity only forwards here: it finishes once the QR screen has started.
        assertTrue(payment.isFinishing());
        sendManualDeposit(qr, "500", "UTR0000000001");
        // Once a request is accepted, the QR screen returns to AddFund.
        follow(qr, AddFundActivity.class);
        // The second request is sent from a QR screen launched directly rather than through
        // AddFund.
        sendManualDeposit(launch(QRPaymentActivity.class), "750", "UTR0000000002");

        FundActivity fund = launch(FundActivity.class);
        fund.findViewById(R.id.DepositHistoryLy).performClick();
        DepositHistoryActivity history = follow(fund, DepositHistoryActivity.class);
        // The 750 request was sent last, so it is listed first.
        assertEquals(Arrays.asList("₹750 pending", "₹500 pending"), rows(history.findViewById(R.id.depositHistoryRv), 2));
    }

    /**
     * A gateway order adds its points only after the server marks it paid. Backing out of the page
     * reports failure and leaves the balance alone.
     */
    @Test
    public void gatewayDepositAddsPointsOnlyWhenItsOrderIsPaid() {
        home(0);
        PaymentActivity unpaid = gatewayPayment(300, false);
        assertEquals("Error: UNPAID", lastToast());
        assertTrue(((TextView) unpaid.findViewById(R.id.statusTv)).getText().toString().startsWith("Payment not received"));

        PaymentActivity paid = gatewayPayment(500, true);
        assertEquals("Payment received: 500 points added to your wallet.", ((TextView) paid.findViewById(R.id.statusTv)).getText().toString());
        // Only the paid order's points: the unpaid 300 were never added.
        waitUntil("the new balance", () -> SharedData.profileDetails.getMember_wallet_balance() == 500);
        // Home's wallet field is static, so it can be read here while Home is not in front. It
        // shows 500, the paid order alone.
        assertEquals("₹500", HomeActivity.walletTv.getText().toString());
    }

    /**
     * Each withdrawal is taken off the balance as soon as it is requested: 2000 − 600 − 700 = 700.
     * Both requests appear as pending, newest first.
     */
    @Test
    public void withdrawalRequestsShowInWithdrawHistory() {
        HomeActivity home = home(2000);
        home.findViewById(R.id.addWithdrawLy).performClick();
        WithdrawActivity withdraw = follow(home, WithdrawActivity.class);
        type(withdraw, R.id.etAmount, "600");
        // tap waits for the first answer, so the amount is retyped only after that request is
        // done.
        tap(withdraw, R.id.withdrawBtn, "Success: Withdrawal request submitted");
        type(withdraw, R.id.etAmount, "700");
        tap(withdraw, R.id.withdrawBtn, "Success: Withdrawal request submitted");
        TextView wallet = withdraw.findViewById(R.id.walletTv);
        waitUntil("the balance less both requests", () -> wallet.getText().toString().equals("₹700"));

        FundActivity fund = launch(FundActivity.class);
        fund.findViewById(R.id.withdrawHistoryLy).performClick();
        WithdrawHistoryActivity history = follow(fund, WithdrawHistoryActivity.class);
        assertEquals(Arrays.asList("₹700 pending", "₹600 pending"), rows(history.findViewById(R.id.bidHistoryRv), 2));
    }

    /**
     * Saved bank and UPI details come back from the profile when the screen is opened again.
     */
    @Test
    public void bankAndUpiDetailsSavedAreShownOnReopening() {
        home(0);
        FundActivity fund = launch(FundActivity.class);
        fund.findViewById(R.id.bankDetailsLy).performClick();
        BankDetailsActivity bank = follow(fund, BankDetailsActivity.class);
        // Typing starts only once the latest dialog has closed, that is, after the profile has
        // been loaded.
        waitUntil("the profile", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The two arrays pair by index: fields[i] receives values[i], and the same pairs are
        // checked after reopening.
        int[] fields = {R.id.etAccountHolderName, R.id.etAccountNumber, R.id.etIfscCode, R.id.etBankName, R.id.etBranchName, R.id.etUpiNumber};
        String[] values = {"Test Member", "123456789012", "SBIN0001234", "State Bank", "Main Road", "9876501234"};
        for (int i = 0; i < fields.length; i++) {
            type(bank, fields[i], values[i]);
        }
        tap(bank, R.id.saveBankBtn, "Success: Bank Details updated successfully");
        // Bank and UPI details are saved by separate buttons, each with its own toast.
        tap(bank, R.id.saveUpiBtn, "Success: UPI Details updated successfully");
        // Finishing returns to FundActivity, whose button is clicked again to open a fresh screen.
        bank.finish();

        fund.findViewById(R.id.bankDetailsLy).performClick();
        BankDetailsActivity again = follow(fund, BankDetailsActivity.class);
        waitUntil("the profile", () -> !ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], ((EditText) again.findViewById(fields[i])).getText().toString());
        }
    }

    /**
     * Client-side checks stop empty, too small and too large amounts, and malformed transaction
     * ids, before any request is sent. A withdrawal within the limits but above the balance is
     * refused by the server.
     */
    @Test
    public void depositAndWithdrawChecksRefuseBadAmountsAndIds() {
        HomeActivity home = home(1000);
        // Opened before any profile is cached: the balance comes with the fetched profile.
        waitUntil("home's balance", () -> HomeActivity.walletTv.getText().toString().equals("₹1000"));
        settle();
        SharedPrefs.setData(home, SharedPrefs.keyProfileDetails, "");
        TextView wallet = launch(AddFundActivity.class).findViewById(R.id.walletTv);
        waitUntil("the fetched balance", () -> wallet.getText().toString().equals("₹1000"));

        home.findViewById(R.id.addPointLy).performClick();
        AddFundActivity addFund = follow(home, AddFundActivity.class);
        // Each refusal is a toast. Deposits must be 100 to 50000, so 99 and 50001 each fail on one
        // side.
        tap(addFund, R.id.TvPayNowBtn, "Error: Please enter amount");
        type(addFund, R.id.etPointOne, "99");
        tap(addFund, R.id.TvPayNowBtn, "Error: Minimum Deposit Amount 100");
        type(addFund, R.id.etPointOne, "50001");
        tap(addFund, R.id.TvPayNowBtn, "Error: Maximum Deposit Amount 50000");
        // None of the refused attempts started the payment screen.
        assertNull(shadowOf(addFund).getNextStartedActivity());

        // Opened with no admin settings cached: they are fetched and shown.
        SharedPrefs.setData(home, SharedPrefs.keyAdminDetails, "");
        QRPaymentActivity qr = launch(QRPaymentActivity.class);
        TextView notice = qr.findViewById(R.id.addPointNoticeTv);
        waitUntil("the fetched notice", () -> notice.getText().toString().startsWith("Pay to the UPI id"));
        // The transaction id is checked before the amount, so with both empty the id error comes
        // first.
        tap(qr, R.id.sendReqBtn, "Error: Enter Transaction Id");
        type(qr, R.id.etTransactionID, "UTR0000000001");
        tap(qr, R.id.sendReqBtn, "Error: Enter amount");
        type(qr, R.id.etAmount, "99");
        tap(qr, R.id.sendReqBtn, "Error: Minimum Deposit Amount 100");
        type(qr, R.id.etAmount, "50001");
        tap(qr, R.id.sendReqBtn, "Error: Maximum Deposit Amount 50000");
        type(qr, R.id.etAmount, "500");
        // With a valid amount, ids of 9 and 21 characters are refused, while the 13-character ids
        // sent in the deposit test pass.
        type(qr, R.id.etTransactionID, "UTR000001");
        tap(qr, R.id.sendReqBtn, "Error: Please Enter Valid Transaction Id");
        type(qr, R.id.etTransactionID, "UTR000000000000000001");
        tap(qr, R.id.sendReqBtn, "Error: Please Enter Valid Transaction Id");

        WithdrawActivity withdraw = launch(WithdrawActivity.class);
        // Withdrawals must be 500 to 25000, so 499 and 25001 each fail on one side.
        tap(withdraw, R.id.withdrawBtn, "Error: Please enter amount");
        type(withdraw, R.id.etAmount, "499");
        tap(withdraw, R.id.withdrawBtn, "Error: Minimum Withdraw Amount 500");
        type(withdraw, R.id.etAmount, "25001");
        tap(withdraw, R.id.withdrawBtn, "Error: Maximum Withdraw Amount 25000");
        // Within the limits but beyond the balance: the server's refusal is shown.
        type(withdraw, R.id.etAmount, "1500");
        tap(withdraw, R.id.withdrawBtn, "Error: Insufficient balance");

        // The QR code cannot be downloaded with the server gone: no "saved" claim.
        server.stop();
        // Granting the storage permission lets the tap get past the permission check and attempt
        // the download itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(qr, R.id.downloadQrBtn, "Error: QR image could not be saved");
    }

    /** Signs in with the given balance and reaches home with the member's details loaded. */
    private HomeActivity home(int balance) {
        // With MPIN off, Splash goes to Home without the PIN screen. A balance of 0 skips the
        // credit.
        server.setAdmin("isMpinEnable", "0");
        String memberId = signIn("9876543210", "secret");
        if (balance > 0) {
            server.creditWallet(memberId, balance);
        }
        HomeActivity home = follow(launch(SplashActivity.class), HomeActivity.class);
        // Home counts as ready once the user data is loaded and its layout includes the add-points
        // button.
        waitUntil("the home screen", () -> SharedData.userData != null && home.findViewById(R.id.addPointLy) != null);
        return home;
    }

    /** Opens the gateway page for the amount, pays it or backs out, and waits for the outcome. */
    private PaymentActivity gatewayPayment(int points, boolean pay) {
        // PaymentActivity is built directly with the points extra, so no other screen is involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent.putExtra("points", points)).setup().get();
        PaymentWebActivity web = follow(payment, PaymentWebActivity.class);
        String orderId = web.getIntent().getStringExtra("order_id");
        // The gateway address carries the order id and the amount. For 500 points it ends in
        // "&amount=500".
        assertTrue(web.getIntent().getStringExtra("reurl").endsWith("gateway.php?order_id=" + orderId + "&amount=" + points));
        if (pay) {
            server.markOrderPaid(orderId);
            // The order is marked paid before the page reports its return, so the check that
            // follows finds it paid.
            WebView page = web.findViewById(R.id.webUpi);
            // The gateway's return address after payment ("success" alone is taken as an app link).
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://getupi.in.net");
        } else {
            // Back on the page reports "fail" and closes the screen.
            web.onBackPressed();
        }
        // Either way, the page's screen closes itself.
        assertTrue(web.isFinishing());
        // Clearing the toasts makes the wait below end on the outcome's toast, not one from an
        // earlier step.
        ShadowToast.reset();
        // The web screen's recorded result code and data are passed to PaymentActivity by hand, as
        // the system would pass them when the web screen finishes.
        shadowOf(payment).receiveResult(web.getIntent(), shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        waitUntil("the payment's outcome", () -> lastToast() != null);
        return payment;
    }

    private void sendManualDeposit(QRPaymentActivity qr, String amount, String transactionId) {
        type(qr, R.id.etAmount, amount);
        type(qr, R.id.etTransactionID, transactionId);
        tap(qr, R.id.sendReqBtn, "Success: Deposit request submitted, points will be added after verification");
    }

    /**
     * setText fires the field's text watchers, as typing would.
     */
    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Resetting first means only a toast caused by this click can end the wait. The exact text is
     * then asserted, not just any toast.
     */
    private void tap(Activity activity, int id, String toast) {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        waitUntil(toast, () -> lastToast() != null);
        assertEquals(toast, lastToast());
    }

    /** "amount status" of each row of a history list, once it holds the expected count. */
    private List<String> rows(RecyclerView list, int count) {
        // The wait needs the exact count and the last row bound, so a list that is still loading
        // or not laid out is never read. For example, a count of 2 waits for position 1.
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(count - 1) != null);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each entry joins the two texts with a space: "₹500" and "pending" give "₹500
            // pending".
            shown.add(((TextView) row.findViewById(R.id.tv_points)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_game_status)).getText());
        }
        return shown;
    }
}
