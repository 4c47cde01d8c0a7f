/*
 * Hub for wallet funds: shows the current balance and opens the deposit history, withdrawal
 * history and bank details screens. The balance is read once in onCreate from
 * SharedData.profileDetails. A profile must therefore be loaded before this screen opens, and the
 * figure does not refresh while the screen stays visible.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityFundBinding;
import star.triple.seven.version.two.mvvm.common.SharedData;

public class FundActivity extends AppCompatActivity {

    ActivityFundBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFundBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The R.string.rs text is placed directly before the balance value, with no space between
        // them.
        binding.walletTv.setText(getString(R.string.rs) + SharedData.profileDetails.getMember_wallet_balance());

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each link starts its screen with the fade pair and keeps this screen underneath, so back
        // returns here.
        binding.DepositHistoryLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FundActivity.this, DepositHistoryActivity.class));
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
            }
        });
        binding.withdrawHistoryLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FundActivity.this, WithdrawHistoryActivity.class));
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
            }
        });
        binding.bankDetailsLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FundActivity.this, BankDetailsActivity.class));
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }
}
