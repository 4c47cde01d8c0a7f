/*
 * Final step of login recovery: takes a new password twice and sends it with the member id
 * received from the OTP screen. The fields named etMPin and etConfirmMPin carry the password here.
 * On an exact "success" the login screen opens and this one finishes; other statuses only dismiss
 * the progress dialog.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityForgotBinding;
import star.triple.seven.version.two.model.details.ForgatPasswordDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.main.ForgetPasswordRepo;
import star.triple.seven.version.two.utils.ProDialog;

public class ForgotActivity extends AppCompatActivity implements ForgetPasswordRepo.ApiCallBack {

    ActivityForgotBinding binding;
    ProDialog proDialog;
    String memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgotBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Set from the OTP screen's extra, this identifies the account in the reset request.
        memberId = getIntent().getStringExtra("memberId");
        proDialog = new ProDialog(this);

        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same ordered checks as the MPin screen: new value, confirmation, then equality,
                // with only the first failure reported.
                if (binding.etMPin.getText().toString().isEmpty()) {
                    binding.etMPin.setError("Please enter New Password");
                    SharedData.toastError(ForgotActivity.this, "Please enter New Password");
                } else if (binding.etConfirmMPin.getText().toString().isEmpty()) {
                    binding.etConfirmMPin.setError("Please enter Confirm Password");
                    SharedData.toastError(ForgotActivity.this, "Please enter Confirm Password");
                } else if (!binding.etMPin.getText().toString().equals(binding.etConfirmMPin.getText().toString())) {
                    SharedData.toastError(ForgotActivity.this, "Both Password not matching");
                } else {
                    proDialog.ShowDialog();
                    ForgetPasswordRepo.getForGetPassDetails(memberId, binding.etMPin.getText().toString(), ForgotActivity.this);
                }
            }
        });
    }

    @Override
    public void forgetPasswordResponse(ForgatPasswordDetails forgatPasswordDetails, String message) {
        proDialog.DismissDialog();
        // Objects.equals means a null status counts as failure rather than throwing.
        if (Objects.equals(forgatPasswordDetails.getStatus(), "success")) {
            SharedData.toastSuccess(this, "New Password set successfully");
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
            finish();
        }
    }

    /**
     * Applies the fade pair whenever this screen closes, including the finish after a successful
     * reset.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }
}
