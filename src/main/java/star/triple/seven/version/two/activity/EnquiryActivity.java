/*
 * Shows two contact options, a chat link and a phone dialer, whose numbers come from admin
 * details. setupUI asks the repo for fresh admin details with this activity as the callback.
 * adminResponse then caches the first admin record as JSON in shared preferences and fills in the
 * chat number. The call number is instead read from SharedData.adminData when the screen is built,
 * so that object must already be set before this activity opens. Both taps read the number back
 * from the on-screen label, so a chat tap before adminResponse has run uses whatever the label
 * holds.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityEnquiryBinding;
import star.triple.seven.version.two.model.details.AdminDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.AdminRepo;

public class EnquiryActivity extends AppCompatActivity implements AdminRepo.ApiCallBack {


    ActivityEnquiryBinding binding;
    /**
     * Gson turns the first admin record into the JSON string that adminResponse stores.
     */
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEnquiryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadAppBar();
        setupUI();
    }

    /**
     * Applies the fade pair on every finish call of this screen.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    public void loadAppBar() {
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setupUI() {

        AdminRepo.getAdminDetails(this);

        binding.chatCaLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The label holds a number without a country code and the +91 prefix is added
                    // here, so a label of 12345 yields phone=+9112345.
                    intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=+91" + binding.tvChatNo.getText().toString()));
                    startActivity(intent);
                    overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(EnquiryActivity.this, "it may be dont have whatsapp application", Toast.LENGTH_SHORT).show();
                }
            }
        });


        binding.tvCallNo.setText(SharedData.adminData.getMobile());
        binding.callCaLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + binding.tvCallNo.getText().toString()));
                startActivity(phoneIntent);
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
            }
        });
    }

    @Override
    public void adminResponse(AdminDetails adminDetails, String message) {
        // An empty message marks success; only the first entry of the admin list is stored and
        // shown.
        if (message.isEmpty()) {
            String json = gson.toJson(adminDetails.getAdminData().get(0));
            SharedPrefs.setData(this, SharedPrefs.keyAdminDetails, json);
            binding.tvChatNo.setText(adminDetails.getAdminData().get(0).getWhatsapp_number());
        } else {
            SharedData.toastError(this, "Please Try again");
        }
    }
}
