/*
 * Runs the start-up checks as a chain of asynchronous callbacks and then routes to the next
 * screen. With a connection it first asks for app update details; a version that differs stops at
 * an update dialog, and otherwise admin details are fetched and cached in SharedData and
 * SharedPrefs. A logged-in user then has the profile fetched and is sent to the home or MPIN
 * screen depending on an admin flag, while anyone else goes to registration. Each route goes
 * through loadSplashScreen, which starts the target after a short delay and finishes this screen.
 */
package star.triple.seven.version.two.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.Objects;

import star.triple.seven.version.two.BuildConfig;
import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivitySplashBinding;
import star.triple.seven.version.two.model.details.AdminDetails;
import star.triple.seven.version.two.model.details.AppUpdateDetails;
import star.triple.seven.version.two.model.details.LoginDetails;
import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.AdminRepo;
import star.triple.seven.version.two.mvvm.main.AppUpdateRepo;
import star.triple.seven.version.two.mvvm.main.ProfileRepo;
import star.triple.seven.version.two.utils.Constants;
import star.triple.seven.version.two.utils.ProDialog;

@SuppressWarnings("all")
public class SplashActivity extends AppCompatActivity implements AdminRepo.ApiCallBack, AppUpdateRepo.ApiCallback, ProfileRepo.ApiCallback {

    ActivitySplashBinding binding;
    ProDialog proDialog;
    /**
     * Delay in milliseconds that loadSplashScreen waits before leaving this screen.
     */
    private int TIME_OUT = 500;
    Gson gson = new Gson();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        proDialog = new ProDialog(this);

        // The same version name that appUpdateResponse compares against.
        binding.versionName.setText("Version : " + BuildConfig.VERSION_NAME);

        if (Constants.isConnectedToInternet(this)) {
            checkAppUpdates();

        } else {
            // When offline, only the toast is shown: no request is made and the screen stays open.
            Toast.makeText(this, "Please check your internet", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    /**
     * Starts the chain, and the result arrives in appUpdateResponse.
     */
    public void checkAppUpdates() {
        AppUpdateRepo.getAppUpdateDetails(this);
    }

    //  profile response

    @Override
    public void profileResponse(ProfileDetails profileDetails, String error) {

        // A non-empty error or a failure status skips the caching. The routing below runs in both
        // cases, so a failed profile call still leaves the splash.
        if (!error.isEmpty() || Objects.equals(profileDetails.getStatus(), "failure")) {

            Log.e("TAG", "profileResponse: " + error);

        } else {

            // Only the first profile entry is kept, both in memory and as JSON in prefs under
            // keyProfileDetails. An empty or missing list leaves the earlier values untouched.
            if (profileDetails.getProfile_details() != null && !profileDetails.getProfile_details().isEmpty()) {
                SharedData.profileDetails = profileDetails.getProfile_details().get(0);
                String json = gson.toJson(SharedData.profileDetails);
                SharedPrefs.setData(this, SharedPrefs.keyProfileDetails, json);

            }
        }
    
        // adminData is set by adminResponse before it requests the profile, and that is the only
        // call in this class that requests it. A flag of "0" goes to HomeActivity, and any other
        // value goes to MPinActivity.
        if (SharedData.adminData.getIsMpinEnable().equals("0")) {

            Intent intent = new Intent(this, HomeActivity.class);
            loadSplashScreen(intent);


        } else {

            Intent intent = new Intent(this, MPinActivity.class);
            loadSplashScreen(intent);

        }


    }

    @Override
    public void adminResponse(AdminDetails adminDetails, String error) {

        // The dialog is dismissed whatever the outcome. On error the reason is shown and nothing
        // further is requested.
        proDialog.DismissDialog();

        if (error.isEmpty()) {

            // The first admin entry is cached as JSON under keyAdminDetails and is also kept in
            // SharedData for later screens.
            String json = gson.toJson(adminDetails.getAdminData().get(0));
            SharedPrefs.setData(this, SharedPrefs.keyAdminDetails, json);


            SharedData.adminData = adminDetails.getAdminData().get(0);


            // Only the stored value "1" counts as logged in, and anything else goes to
            // registration.
            if (SharedPrefs.getData(this, SharedPrefs.keyIsLoggedIn).equals("1")) {


                // Restores saved login details into SharedData when present. An empty string
                // leaves whatever SharedData already holds.
                if (!SharedPrefs.getData(this, SharedPrefs.keyLoginDetails).isEmpty()) {

                    SharedData.loginDetails = gson.fromJson(SharedPrefs.getData(this, SharedPrefs.keyLoginDetails), LoginDetails.class);

                }

                // The member id from the login details is preferred, and without them the
                // separately stored keyUserID is used.
                if (SharedData.loginDetails != null) {
                    ProfileRepo.getProfileDetails(SharedData.loginDetails.getMember_id(), this);

                } else {

                    ProfileRepo.getProfileDetails(SharedPrefs.getData(this, SharedPrefs.keyUserID), this);
                }


            } else {
                Intent intent = new Intent(this, RegistrationActivity.class);
                loadSplashScreen(intent);

            }
        } else {
            SharedData.toastError(this, error);
        }


    }

    @Override
    public void appUpdateResponse(AppUpdateDetails updateDetails, String error) {
        // A null response, or any status other than "success" (case ignored), skips the version
        // check and moves on to the admin details.
        if (updateDetails != null && updateDetails.getStatus().equalsIgnoreCase("success")) {


            // Any server value other than VERSION_NAME shows the update dialog and ends the chain
            // here; admin details are not fetched.
            if (!BuildConfig.VERSION_NAME.equals(updateDetails.getAppUpdateDetails())) {

                SharedData.appUpdateUrl = updateDetails.getAppUpdateUrl();
                updateDialog(updateDetails.getAppUpdateUrl());

            } else {

                AdminRepo.getAdminDetails(this);
            }
        } else {
            AdminRepo.getAdminDetails(this);
        }
    }


    /**
     * Opens the update dialog on a transparent window background so only the layout's own shape
     * shows. The install button opens the link with an ACTION_VIEW intent and closes the dialog,
     * while the splash itself stays open.
     */
    public void updateDialog(String updateLink) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.update_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView installBtn = dialog.findViewById(R.id.installBtn);

        installBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateLink));
                startActivity(browserIntent);
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    private void loadSplashScreen(Intent intent) {

        // Waits TIME_OUT milliseconds before starting the target, then finishes this activity so
        // that back does not return to the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                finish();
            }
        }, TIME_OUT);

    }

}
