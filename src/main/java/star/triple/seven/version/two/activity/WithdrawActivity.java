/*
 * Shows the cached withdrawal notice, limits and balance at once, then asks for fresh admin and
 * profile data. The responses repaint the same views and update the caches. A tap on the button
 * checks the amount against SharedData.adminData and posts the request. A success clears the field
 * and triggers one more profile fetch, so the balance here and on HomeActivity follows the server.
 */
package star.triple.seven.version.two.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityWithdrawBinding;
import star.triple.seven.version.two.model.data.AdminData;
import star.triple.seven.version.two.model.data.ProfileData;
import star.triple.seven.version.two.model.details.AdminDetails;
import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.model.details.WithdrawPointData;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.AdminRepo;
import star.triple.seven.version.two.mvvm.main.ProfileRepo;
import star.triple.seven.version.two.mvvm.main.WithdrawPointsRepo;
import star.triple.seven.version.two.utils.ProDialog;

/**
 * Sends a withdrawal request for the typed amount. The admin limits are checked on each tap the
 * way AddFundActivity checks the deposit limits (both bounds inclusive); the server's reply is
 * shown as a toast and the balance is refreshed.
 */
public class WithdrawActivity extends AppCompatActivity implements WithdrawPointsRepo.ApiCallback, AdminRepo.ApiCallBack, ProfileRepo.ApiCallback {

    ActivityWithdrawBinding binding;
    ProDialog proDialog;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        proDialog = new ProDialog(this);

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Cached settings and balance are shown at once, then refreshed from the server.
        SharedData.adminData = gson.fromJson(SharedPrefs.getData(this, SharedPrefs.keyAdminDetails), AdminData.class);
        // Unlike HomeActivity, these lines always replace the in-memory copies with whatever is
        // cached.
        SharedData.profileDetails = gson.fromJson(SharedPrefs.getData(this, SharedPrefs.keyProfileDetails), ProfileData.class);
        if (SharedData.adminData != null) {
            showNotice();
        }
        if (SharedData.profileDetails != null) {
            binding.walletTv.setText(getString(R.string.rs) + SharedData.profileDetails.getMember_wallet_balance());
        }
        // Both requests run at once and may answer in either order, since each callback touches
        // only its own views and cache.
        AdminRepo.getAdminDetails(this);
        ProfileRepo.getProfileDetails(SharedPrefs.getData(this, SharedPrefs.keyUserID), this);

        binding.withdrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = binding.etAmount.getText().toString();
                // The checks run in this order: empty field, no limits known, below the minimum,
                // above the maximum.
                if (amount.isEmpty()) {
                    SharedData.toastError(WithdrawActivity.this, "Please enter amount");
                } else if (SharedData.adminData == null) {
                    SharedData.toastError(WithdrawActivity.this, "Please try again");
                } else if (Integer.parseInt(amount) < Integer.parseInt(SharedData.adminData.getMin_withdreal_rate())) {
                    SharedData.toastError(WithdrawActivity.this, "Minimum Withdraw Amount " + SharedData.adminData.getMin_withdreal_rate());
                } else if (Integer.parseInt(amount) > Integer.parseInt(SharedData.adminData.getMax_withdrawal_rate())) {
                    SharedData.toastError(WithdrawActivity.this, "Maximum Withdraw Amount " + SharedData.adminData.getMax_withdrawal_rate());
                } else {
                    // The dialog stays up until withdrawPointResponse dismisses it.
                    proDialog.ShowDialog();
                    // The amount is sent as the typed string, not the parsed number.
                    WithdrawPointsRepo.postWithdrawPoint(SharedPrefs.getData(WithdrawActivity.this, SharedPrefs.keyUserID), amount, WithdrawActivity.this);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    void showNotice() {
        // A null notice clears the text; otherwise the notice is rendered from HTML.
        String notice = SharedData.adminData.getTxt_withdrawalnoticemsg();
        binding.noticeTv.setText(notice == null ? "" : Html.fromHtml(notice));
        binding.limitTv.setText(getString(R.string.funds_withdraw_limits, SharedData.adminData.getMin_withdreal_rate(), SharedData.adminData.getMax_withdrawal_rate()));
    }

    @Override
    public void withdrawPointResponse(WithdrawPointData data, String error) {
        proDialog.DismissDialog();
        // A success toasts the server message, or a default text if there is none. A refusal that
        // carries a message shows that message, and anything else shows the error.
        if (error.isEmpty() && data != null && "success".equals(data.getStatus())) {
            SharedData.toastSuccess(this, data.getMessage() == null ? "Withdrawal request submitted" : data.getMessage());
            // The field is cleared only on success, so a refused amount stays in place for
            // correction.
            binding.etAmount.setText("");
            // The server holds the amount at once, so the balance is fetched again.
            ProfileRepo.getProfileDetails(SharedPrefs.getData(this, SharedPrefs.keyUserID), this);
        } else if (error.isEmpty() && data != null && data.getMessage() != null) {
            SharedData.toastError(this, data.getMessage());
        } else {
            SharedData.toastError(this, error);
        }
    }

    @Override
    public void adminResponse(AdminDetails adminDetails, String error) {
        // A failed refresh keeps the cached settings and shows nothing.
        if (error.isEmpty() && adminDetails != null && adminDetails.getAdminData() != null && !adminDetails.getAdminData().isEmpty()) {
            SharedData.adminData = adminDetails.getAdminData().get(0);
            SharedPrefs.setData(this, SharedPrefs.keyAdminDetails, gson.toJson(SharedData.adminData));
            showNotice();
        }
    }

    @Override
    public void profileResponse(ProfileDetails data, String error) {
        if (error.isEmpty() && data != null && data.getProfile_details() != null && !data.getProfile_details().isEmpty()) {
            SharedData.profileDetails = data.getProfile_details().get(0);
            SharedPrefs.setData(this, SharedPrefs.keyProfileDetails, gson.toJson(SharedData.profileDetails));
            // The balance is repainted here and, through reload(), on the home screen.
            binding.walletTv.setText(getString(R.string.rs) + SharedData.profileDetails.getMember_wallet_balance());
            HomeActivity.reload();
        }
    }
}
