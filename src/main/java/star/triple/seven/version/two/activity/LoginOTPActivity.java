/*
 * Verifies a four-digit OTP for the mobile number in SharedData.loginDetails, which must be set
 * before this screen opens. Text watchers move focus between four one-character boxes.
 * Verification starts either from a change in the last box or from the verify button, and each
 * joins the boxes and calls VerifyOtpRepo. A 30-second countdown hides the resend option until it
 * ends, and a successful resend restarts it. A successful verification saves the logged-in flag
 * and the login JSON to SharedPrefs and opens MPinActivity.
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

import com.google.gson.Gson;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityLoginOtpBinding;
import star.triple.seven.version.two.model.details.ResendOtpDetails;
import star.triple.seven.version.two.model.details.VerifyOtpDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.ResendOtpRepo;
import star.triple.seven.version.two.mvvm.main.VerifyOtpRepo;
import star.triple.seven.version.two.utils.ProDialog;

public class LoginOTPActivity extends AppCompatActivity implements VerifyOtpRepo.ApiCallBack, ResendOtpRepo.ApiCallBack {

    ActivityLoginOtpBinding binding;
    Gson gson = new Gson();
    ProDialog proDialog;
    /**
     * Rebuilt from the four boxes each time verification starts.
     */
    String otp;
    /**
     * Captured once in onCreate and used only for resend; verification reads the mobile from
     * SharedData directly.
     */
    String mobile;
    /**
     * The seconds shown on screen, lowered by one per tick regardless of millisUntilFinished.
     */
    int count = 30;
    /**
     * Kept so onDestroy can cancel it; replaced on each restart.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mobile = SharedData.loginDetails.getMobile();
        binding.etUserMobile.setText("Please enter the otp sent on " + SharedData.loginDetails.getMobile());
        proDialog = new ProDialog(LoginOTPActivity.this);

        countDownTimerMethod();

        binding.otpOne.setFocusable(true);
        binding.otpOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged fires before any edit, deletion included, so focus always
                // jumps to box two. onTextChanged then pulls focus back if box one is now empty.
                // Typing "4" leaves focus on box two; deleting the digit returns focus to box one.
                binding.otpTwo.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.otpOne.getText().toString().isEmpty()) {
                    binding.otpOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.otpTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                binding.otpThree.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.otpTwo.getText().toString().isEmpty()) {
                    // Emptying box N sends focus to box N-1; box one refocuses itself.
                    binding.otpOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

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
                // Any change in the last box starts verification once all four boxes are filled.
                otp = binding.otpOne.getText().toString() + binding.otpTwo.getText().toString() +
                        binding.otpThree.getText().toString() + binding.otpFour.getText().toString();
                // Deleting the last digit also reaches this method, and the empty box four shows
                // the "Please enter OTP" toast.
                if (binding.otpOne.getText().toString().isEmpty() || binding.otpTwo.getText().toString().isEmpty() || binding.otpThree.getText().toString().isEmpty() || binding.otpFour.getText().toString().isEmpty()) {
                    SharedData.toastError(LoginOTPActivity.this, "Please enter OTP");
                } else {
                    proDialog.ShowDialog();

                    // The dialog opened above is dismissed in verifyOtpResponse.
                    VerifyOtpRepo.verifyOtpDetails(SharedData.loginDetails.getName(),
                            SharedData.loginDetails.getMobile(),
                            otp,
                            "1",
                            LoginOTPActivity.this);
                }
            }
        });

        binding.logVerifyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check and call as the last box's watcher, so the user can retry after a
                // failed attempt without retyping.
                otp = binding.otpOne.getText().toString() + binding.otpTwo.getText().toString() +
                        binding.otpThree.getText().toString() + binding.otpFour.getText().toString();
                if (binding.otpOne.getText().toString().isEmpty() || binding.otpTwo.getText().toString().isEmpty() || binding.otpThree.getText().toString().isEmpty() || binding.otpFour.getText().toString().isEmpty()) {
                    SharedData.toastError(LoginOTPActivity.this, "Please enter OTP");
                } else {
                    proDialog.ShowDialog();

                    VerifyOtpRepo.verifyOtpDetails(SharedData.loginDetails.getName(),
                            SharedData.loginDetails.getMobile(),
                            otp,
                            "1",
                            LoginOTPActivity.this);
                }
            }
        });
        binding.resendOtpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dialog is shown here, and the countdown restarts only when the response
                // reports success.
                ResendOtpRepo.resendOtpDetails(SharedData.loginDetails.getName(),
                        mobile,
                        "0",
                        LoginOTPActivity.this);
            }
        });
    }

    public void countDownTimerMethod() {
        // Resets the display so that a restart counts from 30 again.
        count = 30;
        // The first tick shows 30 and each later tick lowers the count by one, until onFinish
        // swaps the countdown for the Resend label.
        timer = new CountDownTimer(31000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.remainingTv.setVisibility(View.VISIBLE);
                binding.resendOtpTv.setVisibility(View.GONE);
                binding.remainingTv.setText(Html.fromHtml("<font color=#ACADB7>Time Remaining: </font><font color=#000000>" + count + "</font>"));
                // Resend stays hidden and disabled while the countdown runs.
                binding.resendOtpTv.setEnabled(false);
                count--;
            }

            @Override
            public void onFinish() {
                binding.resendOtpTv.setVisibility(View.VISIBLE);
                binding.remainingTv.setVisibility(View.GONE);
                binding.resendOtpTv.setEnabled(true);
                binding.resendOtpTv.setText("Resend");
            }
        }.start();
    }

    @Override
    public void verifyOtpResponse(VerifyOtpDetails verifyOtpDetails, String error) {
        proDialog.DismissDialog();
        // The error argument is not read; verifyOtpDetails must be non-null, and its status is
        // compared ignoring case. On success the same SharedPrefs keys are written that
        // LoginActivity's adminResponse reads on the next launch.
        if (verifyOtpDetails.getStatus().equalsIgnoreCase("success")) {
            String loginDetails = gson.toJson(SharedData.loginDetails);
            SharedPrefs.setData(this, SharedPrefs.keyIsLoggedIn, "1");
            SharedPrefs.setData(LoginOTPActivity.this, SharedPrefs.keyLoginDetails, loginDetails);
            startActivity(new Intent(LoginOTPActivity.this, MPinActivity.class));
            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
        } else {
            SharedData.toastError(this, "Otp Incorrect");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching the binding after the screen is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    @Override
    public void resendOtpResponse(ResendOtpDetails resendOtpDetails, String errorMsg) {
        // There are three outcomes: "success", ignoring case, restarts the countdown; exactly
        // "Incorrect" shows a toast and goes back; any other status shows the invalid-OTP toast.
        if (resendOtpDetails.getStatus().equalsIgnoreCase("success")) {
            SharedData.toastSuccess(LoginOTPActivity.this, "Otp Resend Successfully");
            countDownTimerMethod();
        } else if (resendOtpDetails.getStatus().equals("Incorrect")) {
            SharedData.toastError(LoginOTPActivity.this, "User already exist");
            onBackPressed();
        } else {
            SharedData.toastError(LoginOTPActivity.this, "You enter invalid OTP");
        }
    }
}
