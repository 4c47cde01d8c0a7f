/*
 * Drives a deposit as a chain of callbacks, each one starting the next request. The order is:
 * admin data (cached or fetched), gateway status, new order id, gateway page, verification, adding
 * points, then a profile refresh. Fields set early in the chain are read by later steps, so the
 * steps must run in this order: gatewayUrl and imbGateway come from the gateway status, and
 * orderId from the order id step. Any failed step ends in showFailure, which closes whichever
 * dialog is open.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityPaymentBinding;
import star.triple.seven.version.two.model.data.AdminData;
import star.triple.seven.version.two.model.details.AddPointData;
import star.triple.seven.version.two.model.details.AdminDetails;
import star.triple.seven.version.two.model.details.GatewayStatusDetails;
import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.model.details.TransactionIdData;
import star.triple.seven.version.two.model.details.VerifyIMBPaymentDetails;
import star.triple.seven.version.two.model.details.VerifyPaymentDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.AddPointsRepo;
import star.triple.seven.version.two.mvvm.main.AdminRepo;
import star.triple.seven.version.two.mvvm.main.GatewayStatusRepo;
import star.triple.seven.version.two.mvvm.main.ProfileRepo;
import star.triple.seven.version.two.mvvm.main.TransactionIdRepo;
import star.triple.seven.version.two.mvvm.main.VerifyIMBPaymentRepo;
import star.triple.seven.version.two.mvvm.main.VerifyPaymentRepo;
import star.triple.seven.version.two.utils.PaymentDialog;
import star.triple.seven.version.two.utils.ProDialog;

/**
 * Deposits the amount chosen in AddFundActivity (int extra "points"). When the gateway is off, or
 * neither gateway (imbupi, smartupi) is switched on in the admin data, the manual QR screen takes
 * over. Otherwise an order id is made, the gateway page opens in PaymentWebActivity, and on its
 * return the order is verified while PaymentDialog shows that the payment is being processed; a
 * paid order has its points added. The outcome is shown on the screen and as a toast.
 */
public class PaymentActivity extends AppCompatActivity implements GatewayStatusRepo.ApiCallBack, AdminRepo.ApiCallBack, TransactionIdRepo.ApiCallback, VerifyPaymentRepo.ApiCallback, VerifyIMBPaymentRepo.ApiCallback, AddPointsRepo.ApiCallback, ProfileRepo.ApiCallback {

    ActivityPaymentBinding binding;
    ProDialog proDialog;
    PaymentDialog paymentDialog;
    Gson gson = new Gson();
    /**
     * The deposit amount. It is sent both in the gateway address and to AddPointsRepo once the
     * order is verified.
     */
    int points;
    String memberId;
    /**
     * Starts empty. It is set from the new transaction id and can be replaced by the id the web
     * page returns.
     */
    String orderId = "";
    /**
     * true for the IMB gateway (verify_order_imb), false for Smart UPI (verify_order).
     */
    boolean imbGateway;
    /**
     * Null or empty means no online gateway, which sends the user to the QR screen.
     */
    String gatewayUrl;

    /**
     * Registered as a field so that it exists before the activity starts, as the Activity Result
     * API requires.
     */
    ActivityResultLauncher<Intent> paymentWebLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // The order is verified however the page was left: the gateway may have been paid
            // even when the page did not reach its success address.
            if (result.getData() != null && result.getData().getStringExtra("order_id") != null
                    && !result.getData().getStringExtra("order_id").isEmpty()) {
                // Only a non-empty returned id replaces the one set in transactionIdResponse;
                // otherwise that one is verified.
                orderId = result.getData().getStringExtra("order_id");
            }
            verifyOrder();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        proDialog = new ProDialog(this);
        paymentDialog = new PaymentDialog(this);

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The amount is 0 when the extra is missing.
        points = getIntent().getIntExtra("points", 0);
        memberId = SharedPrefs.getData(this, SharedPrefs.keyUserID);
        binding.pointsTv.setText(getString(R.string.rs) + points);
        binding.statusTv.setText(R.string.funds_payment_starting);

        // gatewayStatusResponse reads SharedData.adminData. So when nothing is cached, the admin
        // details are fetched first, and their callback then asks for the gateway status.
        SharedData.adminData = gson.fromJson(SharedPrefs.getData(this, SharedPrefs.keyAdminDetails), AdminData.class);
        // The ProDialog stays up across the admin, status and order-id requests. It is closed
        // before the gateway page or QR screen opens, or on failure.
        proDialog.ShowDialog();
        if (SharedData.adminData == null) {
            AdminRepo.getAdminDetails(this);
        } else {
            GatewayStatusRepo.getGatewayStatusDetails(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    @Override
    public void adminResponse(AdminDetails adminDetails, String error) {
        // Only the first entry of the admin list is used and cached.
        if (error.isEmpty() && adminDetails != null && adminDetails.getAdminData() != null && !adminDetails.getAdminData().isEmpty()) {
            SharedData.adminData = adminDetails.getAdminData().get(0);
            SharedPrefs.setData(this, SharedPrefs.keyAdminDetails, gson.toJson(SharedData.adminData));
            GatewayStatusRepo.getGatewayStatusDetails(this);
        } else {
            showFailure(getString(R.string.funds_payment_failed), "");
        }
    }

    /**
     * "1" switches the gateway on; the admin data then picks IMB first, Smart UPI second.
     */
    @Override
    public void gatewayStatusResponse(GatewayStatusDetails gatewayStatusDetails, String error) {
        if (!error.isEmpty() || gatewayStatusDetails == null) {
            showFailure(getString(R.string.funds_payment_failed), error);
            return;
        }
        // Example: enable "1", imbupi "0" and smartupi "1" picks Smart UPI with its URL. Enable
        // "0" leaves gatewayUrl null whatever the flags say.
        if ("1".equals(gatewayStatusDetails.getIsGatewayEnable()) && "1".equals(SharedData.adminData.getImbupi())) {
            imbGateway = true;
            gatewayUrl = SharedData.adminData.getImbupi_url();
        } else if ("1".equals(gatewayStatusDetails.getIsGatewayEnable()) && "1".equals(SharedData.adminData.getSmartupi())) {
            imbGateway = false;
            gatewayUrl = SharedData.adminData.getSmartupi_url();
        } else {
            gatewayUrl = null;
        }
        // A switched-on gateway whose URL is empty also falls through to the QR screen.
        if (gatewayUrl == null || gatewayUrl.isEmpty()) {
            // Manual payment: the QR screen asks for the amount and transaction id itself.
            proDialog.DismissDialog();
            startActivity(new Intent(this, QRPaymentActivity.class));
            // finish() removes this screen, so Back from the QR screen does not return here.
            finish();
            return;
        }
        binding.statusTv.setText(R.string.funds_payment_order);
        TransactionIdRepo.postTransactionIdData(memberId, this);
    }

    @Override
    public void transactionIdResponse(TransactionIdData data, String error) {
        // A reply without "success" or without an id counts as a failure even when the error is
        // empty.
        if (!error.isEmpty() || data == null || !"success".equals(data.getStatus()) || data.getTransection_id() == null) {
            showFailure(getString(R.string.funds_payment_failed), error);
            return;
        }
        // The ProDialog is closed before the web page opens; PaymentDialog takes over later,
        // during verification.
        proDialog.DismissDialog();
        orderId = data.getTransection_id();
        // The order id and amount are appended as query parameters, joined with "&" when the
        // address already has a query. For example, base "pay?x=1" with order T5 and 500 points
        // becomes "pay?x=1&order_id=T5&amount=500".
        String url = gatewayUrl + (gatewayUrl.contains("?") ? "&" : "?") + "order_id=" + orderId + "&amount=" + points;
        binding.statusTv.setText(getString(R.string.funds_payment_waiting, orderId));
        // However the page is left, the result comes back to paymentWebLauncher, which starts
        // verification.
        paymentWebLauncher.launch(new Intent(this, PaymentWebActivity.class).putExtra("reurl", url).putExtra("order_id", orderId));
    }

    void verifyOrder() {
        // Shown here and closed by addPointResponse or showFailure.
        paymentDialog.ShowDialog();
        binding.statusTv.setText(getString(R.string.funds_payment_verifying, orderId));
        // imbGateway, fixed in gatewayStatusResponse, picks the verification endpoint that matches
        // the gateway that was opened.
        if (imbGateway) {
            VerifyIMBPaymentRepo.VerifyIMBPayment(memberId, orderId, this);
        } else {
            VerifyPaymentRepo.VerifyPayment(memberId, orderId, this);
        }
    }

    @Override
    public void verifyIMBPaymentResponse(VerifyIMBPaymentDetails data, String error) {
        // A null body passes null status and message, which verified treats as unpaid.
        if (data == null) {
            verified(null, null, error);
        } else {
            verified(data.getStatus(), data.getMessage(), error);
        }
    }

    @Override
    public void verifyPaymentResponse(VerifyPaymentDetails data, String error) {
        if (data == null) {
            verified(null, null, error);
        } else {
            verified(data.getStatus(), data.getMessage(), error);
        }
    }

    /**
     * Only a "success" verdict adds the points; anything else leaves the wallet as it was.
     */
    void verified(String status, String message, String error) {
        // The error is checked first, so even a "success" status is treated as a failure when an
        // error came with it.
        if (error.isEmpty() && "success".equals(status)) {
            // The payment label follows the gateway, and the order id ties the credit to the
            // verified order.
            AddPointsRepo.postAddPoint(memberId, String.valueOf(points), orderId, imbGateway ? "IMB UPI" : "Smart UPI", this);
        } else {
            // Example: status "pending", message "Not received" and error "" toasts "Not
            // received". With a non-empty error, the error text is shown instead.
            showFailure(getString(R.string.funds_payment_unpaid, orderId), error.isEmpty() && message != null ? message : error);
        }
    }

    @Override
    public void addPointResponse(AddPointData data, String error) {
        // The verify dialog is closed on both paths.
        paymentDialog.DismissDialog();
        if (error.isEmpty() && data != null && "success".equals(data.getStatus())) {
            binding.statusTv.setText(getString(R.string.funds_payment_paid, points));
            // When the server sends no message, the same paid text as the status line is used.
            SharedData.toastSuccess(this, data.getMessage() == null ? getString(R.string.funds_payment_paid, points) : data.getMessage());
            // The new balance is fetched so that the cached profile and the home screen show it.
            ProfileRepo.getProfileDetails(memberId, this);
        } else {
            showFailure(getString(R.string.funds_payment_failed), error.isEmpty() && data != null && data.getMessage() != null ? data.getMessage() : error);
        }
    }

    @Override
    public void profileResponse(ProfileDetails data, String error) {
        // A failed refresh is silent, because the deposit has already succeeded by this point.
        if (error.isEmpty() && data != null && data.getProfile_details() != null && !data.getProfile_details().isEmpty()) {
            SharedData.profileDetails = data.getProfile_details().get(0);
            SharedPrefs.setData(this, SharedPrefs.keyProfileDetails, gson.toJson(SharedData.profileDetails));
            // Repaints the home balance if HomeActivity has set its view.
            HomeActivity.reload();
        }
    }

    /**
     * Ends a failed step: the status line says what happened, the toast why ("" gives the generic
     * "Please try again").
     */
    void showFailure(String status, String message) {
        proDialog.DismissDialog();
        paymentDialog.DismissDialog();
        binding.statusTv.setText(status);
        SharedData.toastError(this, message == null ? "" : message);
    }
}
