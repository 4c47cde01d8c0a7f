/*
 * Shows the signed-in user's withdrawal history in a list. onCreate inflates the view binding,
 * creates the progress dialog, then calls loadAppBar and loadUI; loadUI shows the dialog and asks
 * WithdrawRepo for the user's withdrawals, with this activity as the callback. The answer arrives
 * in withdrawResponse, which hides the dialog and, on success, stores the returned list and calls
 * loadBettingHistoryList to fill the RecyclerView. The list field is shared by the callback and
 * the list builder, so the callback must set it before the builder runs.
 */
package star.triple.seven.version.two.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.adapter.WithdrawHistoryAdapter;
import star.triple.seven.version.two.databinding.ActivityWithdrawHistoryBinding;
import star.triple.seven.version.two.model.WithdrawHistory;
import star.triple.seven.version.two.model.details.WithdrawDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.main.WithdrawRepo;
import star.triple.seven.version.two.utils.ProDialog;

public class WithdrawHistoryActivity extends AppCompatActivity implements WithdrawRepo.ApiCallBack {

    ActivityWithdrawHistoryBinding binding;

    ProDialog proDialog;

    WithdrawHistoryAdapter withdrawHistoryAdapter;

    /**
     * Rows to show: loadAppBar sets it to a new empty list, and withdrawResponse replaces it with
     * the server's list before the RecyclerView is built.
     */
    List<WithdrawHistory> withdrawDetailsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        proDialog = new ProDialog(WithdrawHistoryActivity.this);
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // loadAppBar creates withdrawDetailsList, so it has to run before loadUI starts the
        // request whose callback reads the list.
        loadAppBar();
        loadUI();
    }

    void loadAppBar() {
        withdrawDetailsList = new ArrayList<>();
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade enter and exit animations replace the default
        // closing transition.
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    void loadUI() {
        proDialog.ShowDialog();
        // The user id comes from SharedData.userData, which must already be loaded when this
        // screen opens; the result comes back later through withdrawResponse.
        WithdrawRepo.getWithdrawDetails(SharedData.userData.getUser_id(), this);
    }

    public void loadBettingHistoryList() {
        // An empty list only shows the toast and sets no adapter on the RecyclerView.
        if (withdrawDetailsList.size() != 0) {
            binding.bidHistoryRv.setLayoutManager(new LinearLayoutManager(this));
            binding.bidHistoryRv.setItemAnimator(new DefaultItemAnimator());
            withdrawHistoryAdapter = new WithdrawHistoryAdapter(withdrawDetailsList);
            binding.bidHistoryRv.setAdapter(withdrawHistoryAdapter);
        } else {
            Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void withdrawResponse(WithdrawDetails data, String error) {
        withdrawDetailsList = new ArrayList<>();
        proDialog.DismissDialog();
        // Objects.equals lets a null error through without throwing; a null error is not equal to
        // "", so no rows are shown. data.getStatus() is read only when error equals "", because &&
        // short-circuits. In every other case the dialog is hidden and nothing else happens.
        if (Objects.equals(error, "") && Objects.equals(data.getStatus(), "success")) {
            withdrawDetailsList = data.getWithdrawHistories();
            loadBettingHistoryList();
        }
    }
}
