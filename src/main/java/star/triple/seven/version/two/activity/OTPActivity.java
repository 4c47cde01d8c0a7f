/*
 * Runs the one-time-code step of sign-up. On open it asks SendOTPRepo to send a code to the mobile
 * number from the launching Intent, and it starts a 30-second countdown that hides the resend
 * option until it ends. The four single-digit fields are joined into otp and sent to VerifyOtpRepo
 * when the last field changes or the verify button is tapped. The callbacks then chain: a
 * successful verification posts the registration, and a successful registration logs in. A
 * successful login stores its details in SharedData and SharedPrefs and fetches the profile, whose
 * response saves the first profile and opens HomeActivity or MPinActivity.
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

import java.util.Objects;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityOtpBinding;
import star.triple.seven.version.two.model.details.LoginDetails;
import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.model.details.RegistrationDetails;
import star.triple.seven.version.two.model.details.ResendOtpDetails;
import star.triple.seven.version.two.model.details.SendOtpDetails;
import star.triple.seven.version.two.model.details.VerifyOtpDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.LoginRepo;
import star.triple.seven.version.two.mvvm.main.ProfileRepo;
import star.triple.seven.version.two.mvvm.main.RegistrationRepo;
import star.triple.seven.version.two.mvvm.main.ResendOtpRepo;
import star.triple.seven.version.two.mvvm.main.SendOTPRepo;
import star.triple.seven.version.two.mvvm.main.VerifyOtpRepo;
import star.triple.seven.version.two.utils.ProDialog;

/**
 * Implements all five repository callback interfaces so each request can pass this activity as its
 * callback; every reply arrives in the matching method below.
 */
public class OTPActivity extends AppCompatActivity implements VerifyOtpRepo.ApiCallBack, ResendOtpRepo.ApiCallBack,
        RegistrationRepo.ApiCallback, LoginRepo.ApiCallback, ProfileRepo.ApiCallback {

    ActivityOtpBinding binding;
    /**
     * Read from the launching Intent in onCreate; otp is rebuilt from the four digit fields before
     * every verify request.
     */
    String name, mobile, mpin, otp, pass;
    Gson gson = new Gson();
    /**
     * Seconds shown in the countdown label; reset to 30 in countDownTimerMethod and decremented
     * once per tick.
     */
    int count = 30;
    /**
     * Holds the most recently started countdown so onDestroy can cancel it.
     */
    CountDownTimer timer;
    /**
     * Progress dialog shown before the verify, login and profile requests and dismissed in their
     * callbacks.
     */
    ProDialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        proDialog = new ProDialog(this);

        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");
        mpin = getIntent().getStringExtra("mpin");
        pass = getIntent().getStringExtra("pass");
        // The prompt is set only when a number was supplied; an empty number leaves the layout's
        // own text.
        if (!mobile.isEmpty()) {
            binding.etUserMobile.setText("Please enter the otp sent on " + mobile);
        }

        // The timer starts before the send request, so resend stays hidden for the first 30
        // seconds.
        countDownTimerMethod();

        // The anonymous callback only shows a toast; any non-success status is reported as an
        // already-registered user or number.
        SendOTPRepo.sendOtpDetails(name, mobile, "0", new SendOTPRepo.ApiCallBack() {
            @Override
            public void sendOtpResponse(SendOtpDetails sendOtpDetails, String error) {
                if (sendOtpDetails.getStatus().equalsIgnoreCase("success")) {
                    SharedData.toastSuccess(OTPActivity.this, "Otp Send Successfully");
                } else {
                    SharedData.toastError(OTPActivity.this, "Username or Mobile Number Already Register");
                }
            }
        });

        binding.otpOne.setFocusable(true);
        // Each digit field moves focus forward in beforeTextChanged and back to the previous field
        // (the first field to itself) when it becomes empty, so typing walks left to right and
        // deleting walks right to left.
        binding.otpOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.otpTwo.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (binding.otpOne.getText().toString().isEmpty()) {
                    binding.otpOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.otpTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.otpThree.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (binding.otpTwo.getText().toString().isEmpty()) {
                    binding.otpOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.otpThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.otpFour.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (binding.otpThree.getText().toString().isEmpty()) {
                    binding.otpTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.otpFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (binding.otpFour.getText().toString().isEmpty()) {
                    binding.otpThree.requestFocus();
                }
            }

            // Any edit of the last field, including clearing it, runs the check. If any field is
            // empty, only a toast is shown; otherwise the dialog opens and the code is verified.
            // For example, digits 1, 2, 3 and 4 give otp "1234".
            @Override
            public void afterTextChanged(Editable editable) {


                otp = binding.otpOne.getText().toString() + binding.otpTwo.getText().toString() + binding.otpThree.getText().toString() + binding.otpFour.getText().toString();

                if (binding.otpOne.getText().toString().isEmpty() || binding.otpTwo.getText().toString().isEmpty() ||
                        binding.otpThree.getText().toString().isEmpty() || binding.otpFour.getText().toString().isEmpty()) {

                    SharedData.toastError(OTPActivity.this, "Please enter OTP");

                } else {

                    proDialog.ShowDialog();
                    VerifyOtpRepo.verifyOtpDetails(name, mobile, otp, "1", OTPActivity.this);
                }
            }
        });

        // Same check and request as the last field's watcher, for users who change earlier digits
        // after filling the fourth.
        binding.verifyTv.setOnClickListener(view -> {
            otp = binding.otpOne.getText().toString() + binding.otpTwo.getText().toString() + binding.otpThree.getText().toString() + binding.otpFour.getText().toString();

            if (binding.otpOne.getText().toString().isEmpty() || binding.otpTwo.getText().toString().isEmpty() ||
                    binding.otpThree.getText().toString().isEmpty() || binding.otpFour.getText().toString().isEmpty()) {

                SharedData.toastError(OTPActivity.this, "Please enter OTP");

            } else {
                proDialog.ShowDialog();
                VerifyOtpRepo.verifyOtpDetails(name, mobile, otp, "1", OTPActivity.this);
            }
        });

        // The reply arrives in resendOtpResponse, which restarts the countdown on success.
        binding.resendOtpTv.setOnClickListener(view -> ResendOtpRepo.resendOtpDetails(name, mobile, "0", OTPActivity.this));
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they no longer touch the views of a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, including the ones in the profile callback, so leaving always
        // uses the fade animation.
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    @Override
    public void verifyOtpResponse(VerifyOtpDetails verifyOtpDetails, String error) {

        // The dialog closes before branching; on success, registration runs without a dialog and
        // is answered in registrationReponse.
        proDialog.DismissDialog();
        if (verifyOtpDetails.getStatus().equalsIgnoreCase("success")) {
            RegistrationRepo.postRegistration(name, mobile, pass, mpin, this);
        } else {

            SharedData.toastError(OTPActivity.this, "Otp Incorrect");
        }
    }

    /**
     * Builds and starts a new 31-second timer that ticks each second. Each tick shows count before
     * decrementing it, so the first tick displays 30. During ticks the resend view is hidden and
     * disabled; onFinish swaps it back in, enables it and labels it.
     */
    public void countDownTimerMethod() {

        count = 30;

        timer = new CountDownTimer(31000, 1000) {
            @Override
            public void onTick(long l) {

                binding.remainingTv.setText(Html.fromHtml("<font color=#ACADB7>Time Remaining: </font><font color=#000000>" + count + "</font>"));

                binding.resendOtpTv.setEnabled(false);
                binding.remainingTv.setVisibility(View.VISIBLE);
                binding.resendOtpTv.setVisibility(View.GONE);
                count--;

            }

            @Override
            public void onFinish() {

                binding.remainingTv.setVisibility(View.GONE);
                binding.resendOtpTv.setVisibility(View.VISIBLE);

                binding.resendOtpTv.setEnabled(true);
                binding.resendOtpTv.setText("Resend");
            }
        }.start();
    }

    @Override
    public void resendOtpResponse(ResendOtpDetails resendOtpDetails, String error) {

        // A case-insensitive "success" restarts the countdown. An exact "Incorrect" leaves the
        // screen through onBackPressed. Any other status only shows an error.
        if (resendOtpDetails.getStatus().equalsIgnoreCase("success")) {
            SharedData.toastSuccess(OTPActivity.this, "Otp Resend Successfully");
            countDownTimerMethod();
        } else if (resendOtpDetails.getStatus().equals("Incorrect")) {
            SharedData.toastError(OTPActivity.this, "User already exist");
            onBackPressed();
        } else {
            SharedData.toastError(OTPActivity.this, "You enter invalid OTP");
        }
    }

    @Override
    public void registrationReponse(RegistrationDetails details, String error) {
        // A non-empty error takes priority over the details, and a "failure" status shows the
        // server message. Anything else logs in with the mobile number and password, with the
        // dialog shown until loginResponse.
        if (!error.isEmpty()) {
            SharedData.toastError(OTPActivity.this, error);
        } else if (Objects.equals(details.getStatus(), "failure")) {
            SharedData.toastError(OTPActivity.this, details.getMsg());
        } else {
            proDialog.ShowDialog();
            LoginRepo.getLoginDetails(mobile, pass, this);
        }
    }

    @Override
    public void profileResponse(ProfileDetails details, String error) {
        proDialog.DismissDialog();
        // Null details mean the request failed; the error text is shown when present, otherwise a
        // generic message.
        if (details == null) {
            if (!error.isEmpty()) {
                SharedData.toastError(OTPActivity.this, error);
            } else
                SharedData.toastError(OTPActivity.this, "Something went wrong, Please try again!");
        } else {
            // Only the first profile entry is kept; an empty list leaves this screen open with no
            // message.
            if (!details.getProfile_details().isEmpty()) {
                SharedData.profileDetails = details.getProfile_details().get(0);
                // Stored as JSON under keyProfileDetails so it can be read back later.
                String json = gson.toJson(SharedData.profileDetails);
                SharedPrefs.setData(OTPActivity.this, SharedPrefs.keyProfileDetails, json);
                // SharedData.adminData must be non-null here. A flag of "0" goes straight to
                // HomeActivity with the member id from the login step; otherwise MPinActivity
                // opens. Both paths finish this screen so back does not return to it.
                if (SharedData.adminData.getIsMpinEnable().equals("0")) {
                    startActivity(new Intent(OTPActivity.this, HomeActivity.class)
                            .putExtra("regMember", SharedData.loginDetails.getMember_id())
                    );
                    overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                    finish();
                } else {
                    startActivity(new Intent(OTPActivity.this, MPinActivity.class));
                    overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                    finish();
                }
            }
        }
    }

    @Override
    public void loginResponse(LoginDetails details, String error) {
        proDialog.DismissDialog();
        // On "failure" the repository's error text is shown, not a message from the details.
        if (Objects.equals(details.getStatus(), "failure")) {
            SharedData.toastError(OTPActivity.this, error);
        } else {
            // The details are kept in memory and persisted (member id, logged-in flag "1", JSON)
            // before the profile request; profileResponse later reads SharedData.loginDetails for
            // the member id.
            SharedData.loginDetails = details;
            SharedPrefs.setData(OTPActivity.this, SharedPrefs.keyUserID, details.getMember_id());
            String json = gson.toJson(details);
            SharedPrefs.setData(OTPActivity.this, SharedPrefs.keyIsLoggedIn, "1");
            SharedPrefs.setData(OTPActivity.this, SharedPrefs.keyLoginDetails, json);
            proDialog.ShowDialog();
            ProfileRepo.getProfileDetails(details.getMember_id(), this);
        }
    }

}
