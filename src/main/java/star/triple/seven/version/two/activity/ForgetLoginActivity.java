/*
 * First step of recovering a forgotten login: it takes a mobile number, asks the repo to send an
 * OTP, and on reply opens the OTP screen. The progress dialog is shown before the request and
 * dismissed in the callback whatever the outcome. On success the mobile and member id from the
 * reply are passed on as extras and this screen finishes, so going back from the OTP screen does
 * not return here.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityForgetLoginBinding;
import star.triple.seven.version.two.model.details.SendOtpForgetDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.main.sendOtpForgetRepo;
import star.triple.seven.version.two.utils.ProDialog;

public class ForgetLoginActivity extends AppCompatActivity implements sendOtpForgetRepo.ApiCallBack {

    ActivityForgetLoginBinding binding;
    ProDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgetLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dialog = new ProDialog(this);

        binding.loginGetOtpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked, so any 10 characters pass, while five digits give a
                // length of 5 and show the error.
                if (binding.loginMobile.getText().toString().length() != 10) {
                    SharedData.toastError(ForgetLoginActivity.this, "Please enter valid mobile number");
                } else {
                    dialog.ShowDialog();
                    sendOtpForgetRepo.sendOtpForgetDetails(binding.loginMobile.getText().toString(), ForgetLoginActivity.this);

                }
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    @Override
    public void senOtpForgetResponse(SendOtpForgetDetails sendOtpForgetDetails, String message) {
        dialog.DismissDialog();
        // Objects.equals tolerates a null status, so anything other than exactly "failure", null
        // included, takes the success path.
        if (Objects.equals(sendOtpForgetDetails.getStatus(), "failure")) {
            SharedData.toastError(this, message);
        } else {
            Intent i = new Intent(this, ForgetLoginOtpActivity.class);
            i.putExtra("mobile", sendOtpForgetDetails.getMobile());
            i.putExtra("memberId", sendOtpForgetDetails.getMember_id());
            startActivity(i);
            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
            finish();
        }
    }

}
