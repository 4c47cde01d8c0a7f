/*
 * Verifies the OTP sent during login recovery and lets the user resend it after a countdown. The
 * mobile, member id and name come from the launching intent. Mobile and the four-box code go to
 * the verify repo, while name and mobile go to the resend repo. Verification starts either
 * automatically when the fourth box changes with all boxes filled, or from the verify button. Both
 * paths show the progress dialog that verifyOtpForgetResponse dismisses. The countdown hides the
 * resend button until it finishes, and a successful resend starts it again.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityForgetLoginOtpBinding;
import star.triple.seven.version.two.model.details.ResendOtpDetails;
import star.triple.seven.version.two.model.details.VerifyOtpForgetDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.main.ResendOtpRepo;
import star.triple.seven.version.two.mvvm.main.VerifyOtpForgetRepo;
import star.triple.seven.version.two.utils.ProDialog;

public class ForgetLoginOtpActivity extends AppCompatActivity implements VerifyOtpForgetRepo.ApiCallBack, ResendOtpRepo.ApiCallBack {

    ActivityForgetLoginOtpBinding binding;
    String name;
    String mobile;
    /**
     * Concatenation of the four boxes, rebuilt just before each verify request.
     */
    String otp;
    ProDialog proDialog;
    /**
     * Seconds shown by the countdown, reset to 30 each time the timer starts.
     */
    int count = 30;
    String memberId;
    /**
     * Holds the running countdown so onDestroy can cancel it.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgetLoginOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");
        memberId = getIntent().getStringExtra("memberId");

        // etUserMobile serves as the prompt text showing where the code was sent.
        binding.etUserMobile.setText("Please enter the otp sent on " + mobile);

        proDialog = new ProDialog(this);
        countDownTimerMethod();
        binding.otpOne.setFocusable(true);

        binding.otpOne.addTextChangedListener(new TextWatcher() {
            // Focus moves to the next box before any change is applied, so typing in one box
            // advances to the next. This also fires on deletion, and onTextChanged then pulls
            // focus back when the box ends up empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                binding.otpTwo.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once emptied, the first box keeps focus because there is no earlier box to
                // return to.
                if (binding.otpOne.getText().toString().isEmpty()) {
                    binding.otpOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        // Same forward-then-back pattern as the first box: focus goes forward to box three, and
        // back to box one when this box is emptied.
        binding.otpTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                binding.otpThree.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.otpTwo.getText().toString().isEmpty()) {
                    binding.otpOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Forward to box four, and back to box two when emptied.
        binding.otpThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                binding.otpFour.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.otpThree.getText().toString().isEmpty()) {
                    binding.otpTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The last box has no next box, so beforeTextChanged does nothing; after each change it
        // tries to submit the whole code.
        binding.otpFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.otpFour.getText().toString().isEmpty()) {
                    binding.otpThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, boxes holding 1, 2, 3 and 4 give otp "1234".
                otp = binding.otpOne.getText().toString() + binding.otpTwo.getText().toString() + binding.otpThree.getText().toString() + binding.otpFour.getText().toString();
                // The request is skipped while any box is empty, so only a whole code is sent.
                // This runs on every change to the last box, deletions included.
                if (binding.otpOne.getText().toString().isEmpty() || binding.otpTwo.getText().toString().isEmpty() ||
                        binding.otpThree.getText().toString().isEmpty() || binding.otpFour.getText().toString().isEmpty()) {
                    SharedData.toastError(ForgetLoginOtpActivity.this, "Please enter OTP");
                } else {
                    proDialog.ShowDialog();
                    VerifyOtpForgetRepo.verifyOtpForgetDetails(mobile, otp, ForgetLoginOtpActivity.this);
                }
            }
        });

        // Manual submit with the same all-boxes-filled check as the automatic path, so a code
        // completed by editing an earlier box, which does not fire the fourth box's watcher, can
        // still be sent.
        binding.verifyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otp = binding.otpOne.getText().toString() + binding.otpTwo.getText().toString() + binding.otpThree.getText().toString() + binding.otpFour.getText().toString();
                if (binding.otpOne.getText().toString().isEmpty() || binding.otpTwo.getText().toString().isEmpty() ||
                        binding.otpThree.getText().toString().isEmpty() || binding.otpFour.getText().toString().isEmpty()) {
                    SharedData.toastError(ForgetLoginOtpActivity.this, "Please enter OTP");
                } else {
                    proDialog.ShowDialog();
                    VerifyOtpForgetRepo.verifyOtpForgetDetails(mobile, otp, ForgetLoginOtpActivity.this);
                }
            }
        });
        binding.resendOtpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No progress dialog is shown for resend, and the countdown is not reset here;
                // resendOtpResponse restarts it only on success.
                ResendOtpRepo.resendOtpDetails(name, mobile, "0", ForgetLoginOtpActivity.this);
            }
        });
    }

    public void countDownTimerMethod() {

        count = 30;
        // The first tick shows 30 and each tick then lowers count by one. The 31000 ms total
        // allows roughly 31 ticks of 1000 ms, so the display counts down toward 0 before onFinish.
        timer = new CountDownTimer(31000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.remainingTv.setText(Html.fromHtml("<font color=#ACADB7>Time Remaining: </font>"
                        + "<font color=#000000>" + count + "</font>"));
                // Every tick hides and disables resend again, keeping it unavailable while the
                // countdown runs, including after a restart.
                binding.resendOtpTv.setEnabled(false);
                binding.remainingTv.setVisibility(View.VISIBLE);
                binding.resendOtpTv.setVisibility(View.GONE);
                count--;
            }

            // Swaps the countdown for an enabled Resend button.
            public void onFinish() {
                binding.remainingTv.setVisibility(View.GONE);
                binding.resendOtpTv.setVisibility(View.VISIBLE);
                binding.resendOtpTv.setEnabled(true);
                binding.resendOtpTv.setText("Resend");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks do not touch the views of a destroyed screen; timer is
        // assigned in onCreate, so it is set by this point.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    @Override
    public void verifyOtpForgetResponse(VerifyOtpForgetDetails verifyOtpForgetDetails, String message) {
        proDialog.DismissDialog();
        // Case is ignored for success. The member id and mobile go on to the new-password screen,
        // and this screen is not finished, so back returns to it.
        if (verifyOtpForgetDetails.getStatus().equalsIgnoreCase("success")) {
            Intent i = new Intent(this, ForgotActivity.class);
            i.putExtra("memberId", memberId);
            i.putExtra("mobile", mobile);
            startActivity(i);

        } else {
            SharedData.toastError(this, "Otp Incorrect");
        }
    }

    @Override
    public void resendOtpResponse(ResendOtpDetails resendOtpDetails, String message) {
        // Success restarts the countdown. Otherwise a status of exactly "Incorrect" shows the
        // existing-user message and goes back, and any other status shows the invalid-OTP message.
        if (resendOtpDetails.getStatus().equalsIgnoreCase("success")) {
            SharedData.toastSuccess(this, "Otp Resend Successfully");
            countDownTimerMethod();
        } else {
            if (!resendOtpDetails.getStatus().equals("Incorrect")) {
                SharedData.toastError(this, "You enter invalid OTP");
            } else {
                SharedData.toastError(this, "User already exist");
                onBackPressed();
            }
        }
    }
}
