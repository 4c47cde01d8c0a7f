/*
 * Shows the wallet balance, the list of wallet transactions and buttons for withdrawing and adding
 * funds. loadUI runs once from onCreate. It reads the cached profile or falls back to ProfileRepo,
 * starts a WALLET history request through HistoryRepo, and hides the payment-method labels that
 * the admin settings turn off. The two replies arrive in the two callbacks: bettingHistoryResponse
 * fills the list on the UI thread, and profileResponse caches and shows the balance.
 * SharedData.userData and SharedData.adminData must be set before this screen opens.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.adapter.WalletStatementListAdapter;
import star.triple.seven.version.two.databinding.ActivityMyWalletBinding;
import star.triple.seven.version.two.model.TransectionHistory;
import star.triple.seven.version.two.model.data.ProfileData;
import star.triple.seven.version.two.model.details.BettingHistoryDetails;
import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.HistoryRepo;
import star.triple.seven.version.two.mvvm.main.ProfileRepo;
import star.triple.seven.version.two.utils.Constants;
import star.triple.seven.version.two.utils.ProDialog;

public class MyWalletActivity extends AppCompatActivity implements HistoryRepo.ApiCallback, ProfileRepo.ApiCallback {
    ActivityMyWalletBinding binding;

    /**
     * Set only by bettingHistoryResponse and then handed to the adapter; it stays null until a
     * successful reply arrives.
     */
    ArrayList<TransectionHistory> historyList;
    ProDialog proDialog;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        proDialog = new ProDialog(this);
        loadUI();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    void loadUI() {

        // Parses the profile JSON stored under keyProfileDetails into SharedData.profileDetails; a
        // null result sends a network request instead.
        SharedData.profileDetails = gson.fromJson(SharedPrefs.getData(this,SharedPrefs.keyProfileDetails),ProfileData.class);

        if(SharedData.profileDetails!=null){
            // The balance gets a " pts" suffix; for example, 250 becomes "250 pts".
            binding.tvBalance.setText(SharedData.profileDetails.getMember_wallet_balance() + " pts");

        } else {
            ProfileRepo.getProfileDetails(SharedPrefs.getData(this, SharedPrefs.keyUserID), this);
        }

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The reply to this WALLET request goes to bettingHistoryResponse, and the two empty
        // strings fill the remaining request arguments.
        HistoryRepo.postHistoryDetails(Constants.HistoryType.WALLET, SharedData.userData.getUser_id(), "", "", this);

        // Only the exact string "0" hides a label. Any other value, including null, leaves it
        // visible, and calling equals on the literal avoids dereferencing null.
        if ("0".equals(SharedData.adminData.getIs_paytm_enabled())) {
            binding.tvManagePaytm.setVisibility(View.GONE);
        }

        if ("0".equals(SharedData.adminData.getIs_gpay_enable())) {
            binding.tvManageGPay.setVisibility(View.GONE);
        }

        if ("0".equals(SharedData.adminData.getIs_phonepe_enable())) {
            binding.tvManagePhonePe.setVisibility(View.GONE);
        }

        binding.tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent withdrawIntent = new Intent(MyWalletActivity.this, WithdrawActivity.class);
                MyWalletActivity.this.startActivity(withdrawIntent);
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
            }
        });

        binding.tvAddFund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addFundIntent = new Intent(MyWalletActivity.this, AddFundActivity.class);
                MyWalletActivity.this.startActivity(addFundIntent);
                overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
            }
        });

    }

    /**
     * Builds a new layout manager, animator and adapter on each call, so a later call replaces the
     * whole list rather than updating it.
     */
    private void loadBettingHistoryList() {

        binding.listWallet.setLayoutManager(new LinearLayoutManager(this));
        binding.listWallet.setItemAnimator(new DefaultItemAnimator());

        WalletStatementListAdapter adapter = new WalletStatementListAdapter(historyList);
        binding.listWallet.setAdapter(adapter);

    }

    @Override
    public void bettingHistoryResponse(BettingHistoryDetails bettingHistoryDetails, String error) {
        proDialog.DismissDialog();
        // A non-empty error or a status other than "success" is ignored without a message, and the
        // list is left unset.
        if ("".equals(error)) {
            if (Objects.equals(bettingHistoryDetails.getStatus(), "success")) {
                // The list field and the RecyclerView are changed only inside runOnUiThread, so
                // this callback may be called on any thread.
                MyWalletActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The cast requires the returned list to be an ArrayList at runtime; any
                        // other List type throws ClassCastException here.
                        historyList = (ArrayList<TransectionHistory>) bettingHistoryDetails.getTransectionHistoryList();
                        loadBettingHistoryList();
                    }
                });
            }
        }
    }

    @Override
    public void profileResponse(ProfileDetails profileDetails, String error) {
        if (error.isEmpty()) {
            // Caches the first profile entry as JSON, so the next loadUI reads it instead of
            // calling the server.
            String strProfileData = gson.toJson(profileDetails.getProfile_details().get(0));
            SharedPrefs.setData(this, SharedPrefs.keyProfileDetails, strProfileData);
            binding.tvBalance.setText(profileDetails.getProfile_details().get(0).getMember_wallet_balance() + " pts");
        } else {
            SharedData.toastError(this, "Please try again");
        }
    }
}
