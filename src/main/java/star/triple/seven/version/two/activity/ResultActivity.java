/*
 * Shows the wallet balance from SharedData.profileDetails and a list of wallet history entries.
 * onCreate asks HistoryRepo for history of type WALLET for the current user, passing two empty
 * strings for the remaining arguments. bettingHistoryResponse fills the RecyclerView with a
 * ResultAdapter once the reply arrives, building the list on the UI thread through runOnUiThread.
 */
package star.triple.seven.version.two.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Objects;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.adapter.ResultAdapter;
import star.triple.seven.version.two.databinding.ActivityResultBinding;
import star.triple.seven.version.two.model.TransectionHistory;
import star.triple.seven.version.two.model.details.BettingHistoryDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.main.HistoryRepo;
import star.triple.seven.version.two.utils.Constants;
import star.triple.seven.version.two.utils.ProDialog;

public class ResultActivity extends AppCompatActivity implements HistoryRepo.ApiCallback {
  ActivityResultBinding binding;
  ArrayList<TransectionHistory> historyList;
  ProDialog proDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityResultBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    proDialog = new ProDialog(this);
    // SharedData.profileDetails must already be loaded before this screen opens; the balance is
    // shown right after the rs string resource.
    binding.walletTv.setText(
        getString(R.string.rs) + SharedData.profileDetails.getMember_wallet_balance());

    binding.backBtn.setOnClickListener(
        view -> {
          onBackPressed();
        });

    HistoryRepo.postHistoryDetails(
        Constants.HistoryType.WALLET, SharedData.userData.getUser_id(), "", "", this);
  }

  @Override
  public void bettingHistoryResponse(BettingHistoryDetails response, String error) {
    proDialog.DismissDialog();
    // The list is shown only for an empty error with status "success". Otherwise the list stays
    // empty with no message.
    if (error.isEmpty()) {
      if (Objects.equals(response.getStatus(), "success")) {
        runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                // The cast expects the returned list to be an ArrayList at runtime; the field
                // keeps it for the adapter.
                historyList = (ArrayList<TransectionHistory>) response.getTransectionHistoryList();
                loadBettingHistoryList();
              }
            });
      }
    }
  }

  /**
   * Closing the screen, including through the back button, plays the fade animation.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
  }

  /**
   * Each call sets the layout manager, the animator and a new adapter again, and the adapter gets
   * whatever list historyList holds at that moment.
   */
  private void loadBettingHistoryList() {
    binding.statementRv.setLayoutManager(new LinearLayoutManager(this));
    binding.statementRv.setItemAnimator(new DefaultItemAnimator());
    ResultAdapter adapter = new ResultAdapter(historyList);
    binding.statementRv.setAdapter(adapter);
  }
}
