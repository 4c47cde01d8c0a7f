/*
 * Shows the signed-in user's name and phone from SharedData.userData and fetches the user's
 * profile through ProfileRepo, with this activity as the callback. onCreate starts the request
 * before it fills the fields. When profileResponse arrives, the first profile record becomes
 * SharedData.profileDetails and is also written to SharedPrefs as JSON under keyProfileDetails.
 */
package star.triple.seven.version.two.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityProfileBinding;
import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.ProfileRepo;
import star.triple.seven.version.two.utils.Constants;
import star.triple.seven.version.two.utils.ProDialog;

public class ProfileActivity extends AppCompatActivity implements ProfileRepo.ApiCallback {
  Gson gson;
  ActivityProfileBinding binding;
  ProDialog proDialog;
  ArrayList<Constants.PaymentMethod> enabledPaymentTypes;

  public ProfileActivity() {
    this.gson = new Gson();
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = ActivityProfileBinding.inflate(getLayoutInflater());
    setContentView(this.binding.getRoot());
    this.proDialog = new ProDialog(this);
    this.enabledPaymentTypes = new ArrayList<>();
    // SharedData.userData must already be set here, since its user id is read; the reply comes
    // back through profileResponse.
    ProfileRepo.getProfileDetails(SharedData.userData.getUser_id(), this);
    loadAppBar();
    setupUI();
  }

  /**
   * Every close through finish plays the fade animation instead of the default transition.
   */
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
  }

  public void loadAppBar() {
    this.binding.backBtn.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View view) {
            ProfileActivity.this.onBackPressed();
          }
        });
  }

  void setupUI() {
    this.binding.etUserName.setText(SharedData.userData.getUsrname());
    this.binding.etMobileNumber.setText(SharedData.userData.getPhone());
    // The phone field can be edited only while the stored phone is empty; any non-empty number
    // leaves it disabled.
    this.binding.etMobileNumber.setEnabled(
        this.binding.etMobileNumber.getText().toString().isEmpty());
  }

  /**
   * With a null response, the error text chooses the toast: non-empty text is shown as is, and
   * empty text gives the generic retry message. A response whose detail list is empty changes
   * nothing.
   */
  public void profileResponse(ProfileDetails response, String error) {
    this.proDialog.DismissDialog();
    if (response == null) {
      if (!error.isEmpty())
        SharedData.toastError(this, error);
      else
        SharedData.toastError(this, "Something went wrong, Please try again!");
    } else if (response.getProfile_details().size() != 0) {
      // Only the first record is kept, and that same object is serialized with Gson and saved to
      // prefs.
      SharedData.profileDetails = response.getProfile_details().get(0);
      String jsonProfile = this.gson.toJson(SharedData.profileDetails);
      SharedPrefs.setData(this, SharedPrefs.keyProfileDetails, jsonProfile);
    }
  }
}
