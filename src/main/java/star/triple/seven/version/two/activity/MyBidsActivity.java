/*
 * Shows the user's wallet balance and links to the bid and win history screens. The balance comes
 * first from a profile cached as JSON in shared preferences. Only when that parse gives null does
 * the screen ask ProfileRepo, and the reply in profileResponse caches the first profile entry and
 * fills the same text view. Both history links open the same GameStatementActivity and tell it
 * which list to show through SharedData.selectedHistoryType, along with a "name" extra that
 * carries the label.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityMyBidsBinding;
import star.triple.seven.version.two.model.data.ProfileData;
import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.ProfileRepo;
import star.triple.seven.version.two.utils.Constants;

public class MyBidsActivity extends AppCompatActivity implements ProfileRepo.ApiCallback {
    ActivityMyBidsBinding binding;
    /**
     * Used by onCreate to read the cached profile JSON and by profileResponse to write it.
     */
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyBidsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The parsed result replaces whatever SharedData.profileDetails held before, even when it
        // is null.
        SharedData.profileDetails = gson.fromJson(SharedPrefs.getData(this,SharedPrefs.keyProfileDetails),ProfileData.class);
        if(SharedData.profileDetails!=null){
            // The balance follows the R.string.rs text; for example, a balance of 500 shows that
            // prefix and then 500.
            binding.walletTv.setText(getString(R.string.rs)+SharedData.profileDetails.getMember_wallet_balance());
        } else {
            // This fallback takes the user ID from SharedData.userData rather than from the
            // keyUserID preference, so userData must already be set.
            ProfileRepo.getProfileDetails(SharedData.userData.getUser_id(), this);
        }

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.GameBidHistoryLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history type is set before the launch, so it is in place when
                // GameStatementActivity starts.
                SharedData.selectedHistoryType = Constants.HistoryType.BID;
                startActivity(new Intent(MyBidsActivity.this, GameStatementActivity.class).putExtra("name", "Bid History"));
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
            }
        });

        binding.gameWinHistoryLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedData.selectedHistoryType = Constants.HistoryType.WIN;
                startActivity(new Intent(MyBidsActivity.this, GameStatementActivity.class).putExtra("name", "Win History"));
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    @Override
    public void profileResponse(ProfileDetails profileDetails, String error) {
        // An empty error means success. Only the first profile entry is cached and shown, so the
        // list must hold at least one item. SharedData.profileDetails itself is not updated here.
        if (error.isEmpty()) {
            // Caching the entry lets the next onCreate find it in preferences and skip this
            // request.
            String strProfileData = gson.toJson(profileDetails.getProfile_details().get(0));
            SharedPrefs.setData(this, SharedPrefs.keyProfileDetails, strProfileData);
            binding.walletTv.setText(getString(R.string.rs)+profileDetails.getProfile_details().get(0).getMember_wallet_balance());
        } else {
            SharedData.toastError(this, "Please try again");
        }
    }
}
