/*
 * Sets a new MPin after the user forgets it; both fields must be filled and equal before the
 * request goes out. The member id comes from SharedData.loginDetails, so an earlier login must
 * have set it before this screen is used. The progress dialog shown on submit is dismissed in
 * passCodeManipulationResponse whatever the status.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityForgetMpinBinding;
import star.triple.seven.version.two.model.details.PassCodeManipulationDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.main.PassCodeManipulationRepo;
import star.triple.seven.version.two.utils.ProDialog;

public class ForgetMPinActivity extends AppCompatActivity implements PassCodeManipulationRepo.ApiCallback {

    ActivityForgetMpinBinding binding;
    ProDialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgetMpinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        proDialog = new ProDialog(this);

        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: empty new MPin, empty
                // confirmation, then mismatch; for example, 1234 and 1243 fail only the last
                // check.
                if (binding.etMPin.getText().toString().isEmpty()) {
                    binding.etMPin.setError("Please enter New MPin");
                    SharedData.toastError(ForgetMPinActivity.this, "Please enter New MPin");
                }
                else if (binding.etConfirmMPin.getText().toString().isEmpty()) {
                    binding.etConfirmMPin.setError("Please enter Confirm MPin");
                    SharedData.toastError(ForgetMPinActivity.this, "Please enter Confirm MPin");
                }
                else if (!binding.etMPin.getText().toString().equals(binding.etConfirmMPin.getText().toString())) {
                    SharedData.toastError(ForgetMPinActivity.this, "Both MPin not matching");
                }
                else {
                    proDialog.ShowDialog();
                    // Only the new MPin is sent; the confirmation field serves just the local
                    // equality check.
                    PassCodeManipulationRepo.postPassCodeManipulation(SharedData.loginDetails.getMember_id(), binding.etMPin.getText().toString(), "", "forget", ForgetMPinActivity.this);
                }
            }
        });
    }

    @Override
    public void passCodeManipulationResponse(PassCodeManipulationDetails passCodeManipulationDetails, String message) {
        proDialog.DismissDialog();
        // Only an exact "success" is handled. The server message is shown and the MPin screen
        // opens while this one stays on the back stack; any other status only dismisses the
        // dialog.
        if (Objects.equals(passCodeManipulationDetails.getStatus(), "success")) {
            SharedData.toastSuccess(this, passCodeManipulationDetails.getMessage());
            startActivity(new Intent(this, MPinActivity.class));
            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }
}
