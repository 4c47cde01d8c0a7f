/*
 * Checks a four-digit passcode for the stored user ID and opens HomeActivity when the server
 * reports success. Two paths send the check through PinRepo.getPinDetails: typing into etMpin,
 * which fires once the text is exactly four characters long, and tapping loginGetOtpTv, which
 * sends whatever is typed. Both callbacks handle the reply the same way: they close the shared
 * ProDialog, then either move on with a fade or show an error toast. A third link opens
 * ForgetMPinActivity.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityMpinBinding;
import star.triple.seven.version.two.model.details.PinDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.PinRepo;
import star.triple.seven.version.two.utils.ProDialog;

public class MPinActivity extends AppCompatActivity {

/**
 * Generated view binding, inflated in onCreate and used by every listener below.
 */
ActivityMpinBinding binding;
/**
 * Progress dialog created in onCreate; the PIN callbacks close it when a reply arrives.
 */
ProDialog proDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMpinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        proDialog=new ProDialog(this);

        binding.etMpin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs on every edit, so a request goes out each time the length
                // becomes exactly 4: typing four digits sends one, and deleting the last digit and
                // typing it again sends another.
                if (s.toString().length() == 4)
                {
                    proDialog.ShowDialog();
                    // The PIN is read from the field again rather than from s, which holds the
                    // same text here; the user ID comes from shared preferences under keyUserID.
                    PinRepo.getPinDetails(SharedPrefs.getData(MPinActivity.this, SharedPrefs.keyUserID), binding.etMpin.getText().toString(), new PinRepo.ApiCallBack() {
                        @Override
                        public void pinResponse(PinDetails pinDetails, String error) {
                            proDialog.DismissDialog();
                            // Only the exact, case-sensitive status "success" counts; any other
                            // value, such as "Success", shows the error toast.
                            if (pinDetails.getStatus().equals("success")) {
                                startActivity(new Intent(MPinActivity.this, HomeActivity.class));
                                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);

                            } else {
                                SharedData.toastError(MPinActivity.this, "Enter Valid Passcode");
                            }
                        }
                    });
                }
            }
        });
        binding.loginGetOtpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the text watcher, this path has no length check, so a passcode of any
                // length is sent, even an empty one.
                PinRepo.getPinDetails(SharedPrefs.getData(MPinActivity.this, SharedPrefs.keyUserID), binding.etMpin.getText().toString(), new PinRepo.ApiCallBack() {
                    @Override
                    public void pinResponse(PinDetails pinDetails, String error) {

                        proDialog.DismissDialog();

                        if (pinDetails.getStatus().equals("success")) {

                            startActivity(new Intent(MPinActivity.this, HomeActivity.class));
                            overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);

                        } else {
                            SharedData.toastError(MPinActivity.this, "Enter Valid Passcode");
                        }
                    }
                });
            }
        });
        binding.tvForgotMpin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(MPinActivity.this, ForgetMPinActivity.class));
                        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                    }
                });
    }

    /**
     * Adds the fade animation every time this screen closes, including by the back button, because
     * the default back handling ends in finish().
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }
}
