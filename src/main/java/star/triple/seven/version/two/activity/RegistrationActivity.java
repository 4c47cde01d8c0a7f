/*
 * Sign-up screen that collects name, mobile number, password and MPIN. It either hands these to
 * OTPActivity or registers directly, depending on the admin flag isManualRegistrationEnable
 * fetched when the screen opens. Direct registration chains three requests, with this activity as
 * each callback: RegistrationRepo, then LoginRepo with the same mobile and password, then
 * ProfileRepo with the member id from the login. Each step stores its result in SharedData and
 * SharedPrefs before starting the next. The last step goes to HomeActivity or MPinActivity
 * according to isMpinEnable.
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
import star.triple.seven.version.two.databinding.ActivityRegistrationBinding;
import star.triple.seven.version.two.model.details.AdminDetails;
import star.triple.seven.version.two.model.details.LoginDetails;
import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.model.details.RegistrationDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.AdminRepo;
import star.triple.seven.version.two.mvvm.main.LoginRepo;
import star.triple.seven.version.two.mvvm.main.ProfileRepo;
import star.triple.seven.version.two.mvvm.main.RegistrationRepo;
import star.triple.seven.version.two.utils.ProDialog;

public class RegistrationActivity extends AppCompatActivity
    implements AdminRepo.ApiCallBack,
        RegistrationRepo.ApiCallback,
        LoginRepo.ApiCallback,
        ProfileRepo.ApiCallback {

  ActivityRegistrationBinding binding;
  ProDialog proDialog;
  Gson gson = new Gson();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityRegistrationBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    proDialog = new ProDialog(this);
    // The register button later reads SharedData.adminData, which this request fills in
    // adminResponse.
    AdminRepo.getAdminDetails(RegistrationActivity.this);
    updateUI();
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
  }

  private void updateUI() {

    binding.ivShowPass.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The eye button toggles only the password field. Plain text turns back into dots, and
            // any other method, such as the initial password dots, switches to plain text.
            if (binding.etConfirmPass.getTransformationMethod()
                == HideReturnsTransformationMethod.getInstance()) {
              binding.etConfirmPass.setTransformationMethod(
                  PasswordTransformationMethod.getInstance());
            } else {
              binding.etConfirmPass.setTransformationMethod(
                  HideReturnsTransformationMethod.getInstance());
            }
          }
        });

    binding.whatsappBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            openWhatsapp();
          }
        });

    binding.loginTv.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            startActivity(new Intent(RegistrationActivity.this, LoginActivity.class));
            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
          }
        });

    binding.registerTv.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The checks stop at the first failure. The mobile number must be exactly 10
            // characters, so 9 or 11 characters are refused.
            if (binding.etUserName.getText().toString().isEmpty()) {
              SharedData.toastError(RegistrationActivity.this, "Please enter valid name");
            } else if (binding.etLoginMobile.getText().toString().length() != 10) {
              SharedData.toastError(RegistrationActivity.this, "Please enter valid mobile");
            } else if (binding.etConfirmPass.getText().toString().isEmpty()) {
              SharedData.toastError(RegistrationActivity.this, "Please Enter Password");
            } else {

              // Flag "0" sends the entered values to OTPActivity as the extras name, mobile, mpin
              // and pass. Flag "1" registers here without that step. Any other value does nothing.
              if (SharedData.adminData.getIsManualRegistrationEnable().equals("0")) {
                Intent intent = new Intent(RegistrationActivity.this, OTPActivity.class);
                intent.putExtra("name", binding.etUserName.getText().toString());
                intent.putExtra("mobile", binding.etLoginMobile.getText().toString());
                intent.putExtra("mpin", binding.etMPin.getText().toString());
                intent.putExtra("pass", binding.etConfirmPass.getText().toString());
                startActivity(intent);
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
              } else if (SharedData.adminData.getIsManualRegistrationEnable().equals("1")) {
                proDialog.ShowDialog();
                RegistrationRepo.postRegistration(
                    binding.etUserName.getText().toString(),
                    binding.etLoginMobile.getText().toString(),
                    binding.etConfirmPass.getText().toString(),
                    binding.etMPin.getText().toString(),
                    RegistrationActivity.this);
              }
            }
          }
        });
  }

  /**
   * whatsapp_number is appended after the +91 prefix in the chat link; for example, 9000000000
   * gives phone=+919000000000. Any exception while starting the intent turns into a toast.
   */
  public void openWhatsapp() {
    try {
      Intent sendIntent = new Intent(Intent.ACTION_VIEW);
      sendIntent.setData(
          Uri.parse(
              "http://api.whatsapp.com/send?phone=+91"
                  + SharedData.adminData.getWhatsapp_number()));
      startActivity(sendIntent);
      overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    } catch (Exception e) {
      Toast.makeText(this, "it may be don't have whatsapp application", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void registrationReponse(RegistrationDetails response, String error) {
    // A non-empty error or the status "failure" ends the chain with a toast. Any other status
    // saves member_id under keyUserID and logs in with the same mobile and password, while the
    // dialog stays up.
    if (error.isEmpty()) {
      if (Objects.equals(response.getStatus(), "failure")) {
        SharedData.toastError(this, response.getMsg());
        proDialog.DismissDialog();
      } else {
        SharedPrefs.setData(this, SharedPrefs.keyUserID, response.getMember_id());
        LoginRepo.getLoginDetails(
            binding.etLoginMobile.getText().toString(),
            binding.etConfirmPass.getText().toString(),
            RegistrationActivity.this);
      }

    } else {
      SharedData.toastError(this, error);
      proDialog.DismissDialog();
    }
  }

  @Override
  public void adminResponse(AdminDetails response, String error) {
    // Settings are saved only when the call succeeded and returned at least one record; otherwise
    // SharedData.adminData keeps its earlier value.
    if (error.isEmpty() && !response.getAdminData().isEmpty()) {

      String jsonAdmin = gson.toJson(response.getAdminData().get(0));
      SharedPrefs.setData(RegistrationActivity.this, SharedPrefs.keyAdminDetails, jsonAdmin);
      SharedData.adminData = response.getAdminData().get(0);
    }
  }

  /**
   * After the profile is cached, isMpinEnable "0" goes to HomeActivity. Any other value goes to
   * MPinActivity, with the member id from SharedData.loginDetails (set in loginResponse) passed as
   * regMember. Both paths close this screen.
   */
  @Override
  public void profileResponse(ProfileDetails response, String error) {
    proDialog.DismissDialog();
    if (response == null) {
      if (!error.isEmpty()) SharedData.toastError(this, error);
      else SharedData.toastError(this, "Something went wrong, Please try again!");
    } else if (!response.getProfile_details().isEmpty()) {
      SharedData.profileDetails = response.getProfile_details().get(0);
      String jsonProfile = gson.toJson(SharedData.profileDetails);
      SharedPrefs.setData(RegistrationActivity.this, SharedPrefs.keyProfileDetails, jsonProfile);

      if (SharedData.adminData.getIsMpinEnable().equals("0")) {
        startActivity(new Intent(RegistrationActivity.this, HomeActivity.class));
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
        finish();
      } else {
        startActivity(
            new Intent(RegistrationActivity.this, MPinActivity.class)
                .putExtra("regMember", SharedData.loginDetails.getMember_id()));
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
        finish();
      }
    }
  }

  /**
   * Status "failure" shows the error argument. Otherwise the login is stored in SharedData and in
   * prefs, keyIsLoggedIn is set to "1", and the profile fetch starts with the dialog shown again.
   */
  @Override
  public void loginResponse(LoginDetails loginDetails, String error) {
    proDialog.DismissDialog();
    if (Objects.equals(loginDetails.getStatus(), "failure")) {
      SharedData.toastError(this, error);
    } else {
      SharedData.loginDetails = loginDetails;
      String jsonObject = gson.toJson(SharedData.loginDetails);
      SharedPrefs.setData(this, SharedPrefs.keyIsLoggedIn, "1");
      SharedPrefs.setData(this, SharedPrefs.keyLoginDetails, jsonObject);

      proDialog.ShowDialog();
      ProfileRepo.getProfileDetails(loginDetails.getMember_id(), this);
    }
  }
}
