/*
 * Runs sign-in. The screen first asks for admin settings, and that reply also forwards a user
 * whose login is already saved. A new login checks the form, calls the login service, saves the
 * login details, and then fetches the profile. Static SharedData fields hold the admin, login and
 * profile data for the session, and SharedPrefs keeps a logged-in flag plus JSON copies of the
 * login and profile objects. After login, the profile reply reads the admin MPin flag to choose
 * between the home screen and the MPin screen, so the admin reply must have arrived before it.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.Objects;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityLoginBinding;
import star.triple.seven.version.two.model.data.ProfileData;
import star.triple.seven.version.two.model.details.AdminDetails;
import star.triple.seven.version.two.model.details.LoginDetails;
import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.AdminRepo;
import star.triple.seven.version.two.mvvm.main.LoginRepo;
import star.triple.seven.version.two.mvvm.main.ProfileRepo;
import star.triple.seven.version.two.utils.ProDialog;

public class LoginActivity extends AppCompatActivity implements AdminRepo.ApiCallBack, LoginRepo.ApiCallback, ProfileRepo.ApiCallback {
    ActivityLoginBinding binding;
    ProDialog dialog;
    /**
     * One Gson instance turns LoginDetails and ProfileData into JSON strings for SharedPrefs and
     * back.
     */
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        dialog = new ProDialog(this);
        // The admin request runs before any login. No dialog is shown for it, but adminResponse
        // still calls DismissDialog on the same dialog.
        AdminRepo.getAdminDetails(this);
        binding.ivShowPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap compares the field against the singleton instance. If the field is not
                // in plain-text mode it switches to plain text; otherwise it switches back to
                // masked.
                if (binding.passEv.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    binding.passEv.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    binding.passEv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });


        binding.whatsappBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openWhatsapp();

            }
        });

        binding.loginGetOtpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Password emptiness is checked first, then the mobile text length. For example,
                // "98765" with a password filled in fails on length, because the length must be
                // exactly 10 characters.
                if (!binding.passEv.getText().toString().isEmpty()) {
                    if (binding.loginMobile.getText().toString().length() == 10) {
                        // The dialog stays open across both the login and the profile request;
                        // loginResponse closes it on failure, and profileResponse closes it
                        // otherwise.
                        dialog.ShowDialog();
                        LoginRepo.getLoginDetails(binding.loginMobile.getText().toString(),
                                binding.passEv.getText().toString(),
                                LoginActivity.this);
                    } else {
                        SharedData.toastError(LoginActivity.this, "Please enter valid mobile number");
                    }
                } else {
                    SharedData.toastError(LoginActivity.this, "Please enter password");
                }
            }
        });

        binding.forgotPassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetLoginActivity.class));
            }
        });

        binding.loginMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scroll to the bottom once the keyboard has had time to appear
                binding.scroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Scrolls by the gap between the bottom of the visible area and the bottom
                        // of the content. For example, last child bottom 1500 plus padding 20,
                        // scrollY 400 and height 800 give 1520 minus 1200, which is a scroll of
                        // 320.
                        View lastChild = binding.scroll.getChildAt(binding.scroll.getChildCount() - 1);
                        int bottom = (lastChild.getBottom()) + binding.scroll.getPaddingBottom();
                        int sy = binding.scroll.getScrollY();
                        int sh = binding.scroll.getHeight();
                        int delta = bottom - (sy + sh);

                        binding.scroll.smoothScrollBy(0, delta);
                    }
                }, 200);
            }
        });

        binding.registrationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegistrationActivity.class));
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
            }
        });
    }

    public void openWhatsapp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            // The number gets the +91 prefix. If SharedData.adminData is still null, the exception
            // this throws is caught below and shows the same toast.
            String url = "http://api.whatsapp.com/send?phone=" + "+91" + SharedData.adminData.getWhatsapp_number();
            sendIntent.setData(Uri.parse(url));
            // If no app handles the link, startActivity throws and the catch block shows the
            // toast.
            startActivity(sendIntent);
            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
        } catch (Exception e) {
            Toast.makeText(this, "it may be don't have whatsapp application", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void adminResponse(AdminDetails adminDetails, String error) {
        // Skips the dismiss while the activity is finishing.
        if (!isFinishing())
            dialog.DismissDialog();
        // Only the first admin entry is kept. On an error or an empty list, adminData keeps
        // whatever value it had before.
        if (error.isEmpty() && !adminDetails.getAdminData().isEmpty()) {
            SharedData.adminData = adminDetails.getAdminData().get(0);
        }
        // The flag "1" is written by loginResponse and by LoginOTPActivity. The empty-string
        // checks skip parsing when nothing has been stored under a key.
        if ("1".equals(SharedPrefs.getData(this, SharedPrefs.keyIsLoggedIn))) {
            if (!"".equals(SharedPrefs.getData(this, SharedPrefs.keyLoginDetails))) {
                SharedData.loginDetails = gson.fromJson(SharedPrefs.getData(LoginActivity.this, SharedPrefs.keyLoginDetails), LoginDetails.class);
            }
            if (!"".equals(SharedPrefs.getData(this, SharedPrefs.keyProfileDetails))) {
                SharedData.profileDetails = gson.fromJson(SharedPrefs.getData(LoginActivity.this, SharedPrefs.keyProfileDetails), ProfileData.class);
            }
            // An MPin flag of "0" goes straight to home; any other value, or no admin data at all,
            // goes to the MPin screen.
            if (SharedData.adminData != null && SharedData.adminData.getIsMpinEnable().equals("0")) {
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                finish();
            } else {
                startActivity(new Intent(LoginActivity.this, MPinActivity.class));
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    @Override
    public void loginResponse(LoginDetails loginDetails, String error) {
        if (error.isEmpty()) {
            // Objects.equals means any status other than "failure", null included, counts as
            // success.
            if (!Objects.equals(loginDetails.getStatus(), "failure")) {
                SharedData.loginDetails = loginDetails;
                SharedPrefs.setData(this, SharedPrefs.keyUserID, loginDetails.getMember_id());
                String userInfo = gson.toJson(loginDetails);
                // The flag and login JSON are saved before the profile request, so even if the
                // profile fetch fails, the next adminResponse treats the user as logged in.
                SharedPrefs.setData(this, SharedPrefs.keyIsLoggedIn, "1");
                SharedPrefs.setData(this, SharedPrefs.keyLoginDetails, userInfo);
                // The dialog is left open here; profileResponse closes it.
                ProfileRepo.getProfileDetails(SharedData.loginDetails.getMember_id(), this);
            } else {
                dialog.DismissDialog();
                SharedData.toastError(this, loginDetails.getMessage());
            }
        } else {
            dialog.DismissDialog();
            SharedData.toastError(this, "Please Try again");
        }
    }


    @Override
    public void profileResponse(ProfileDetails profileDetails, String error) {
        dialog.DismissDialog();

        if (profileDetails != null) {
            // An empty profile list closes the dialog and does nothing else, so the user stays on
            // this screen with no message.
            if (!profileDetails.getProfile_details().isEmpty()) {
                SharedData.profileDetails = profileDetails.getProfile_details().get(0);
                String profileJson = gson.toJson(SharedData.profileDetails);
                SharedPrefs.setData(LoginActivity.this, SharedPrefs.keyProfileDetails, profileJson);
                // This reads SharedData.adminData, which adminResponse must have set before this
                // point.
                if (SharedData.adminData.getIsMpinEnable().equals("0")) {
                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                    finish();
                } else {
                    // Passes the member id as the "regMember" extra. The stored-session path in
                    // adminResponse opens MPinActivity without it.
                    startActivity(new Intent(LoginActivity.this, MPinActivity.class).putExtra("regMember", SharedData.loginDetails.getMember_id()));
                    overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                    finish();
                }
            }
        } else {
            // A null profile shows the service's error text, or a generic message when that text
            // is empty.
            if (!error.isEmpty())
                SharedData.toastError(this, error);
            else
                SharedData.toastError(this, "Something went wrong, Please try again!");
        }
    }
}
