/*
 * In onCreate, requests the member's deposit history once, using the stored user id.
 * depositResponse dismisses the loading dialog and, when the reply succeeds with at least one
 * entry, fills the RecyclerView with a DepositHistoryAdapter over that list. Every other outcome
 * ends in the same short toast. This covers an error text, a missing reply, a non-success status
 * and an empty list.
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
import star.triple.seven.version.two.adapter.DepositHistoryAdapter;
import star.triple.seven.version.two.databinding.ActivityDepositHistoryBinding;
import star.triple.seven.version.two.model.DepositHistory;
import star.triple.seven.version.two.model.details.DepositDetails;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.DepositRepo;
import star.triple.seven.version.two.utils.ProDialog;

/**
 * Shows the member's deposit requests (manual and gateway), newest first as the server sends them.
 */
public class DepositHistoryActivity extends AppCompatActivity implements DepositRepo.ApiCallBack {

    ActivityDepositHistoryBinding binding;
    ProDialog proDialog;
    List<DepositHistory> depositHistoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDepositHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        proDialog = new ProDialog(this);
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The dialog stays up until depositResponse dismisses it, whatever the outcome.
        proDialog.ShowDialog();
        DepositRepo.getDepositDetails(SharedPrefs.getData(this, SharedPrefs.keyUserID), this);
    }

    @Override
    public void finish() {
        super.finish();
        // The fade transition runs on every finish, including the one triggered by the back
        // button.
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    @Override
    public void depositResponse(DepositDetails data, String error) {
        proDialog.DismissDialog();
        // Objects.equals allows a null error or a null status without throwing; either one leads
        // to the toast.
        if (Objects.equals(error, "") && data != null && Objects.equals(data.getStatus(), "success")
                && data.getDepositHistories() != null && !data.getDepositHistories().isEmpty()) {
            // The list is replaced by the one from the server, and the adapter is built over that
            // object.
            depositHistoryList = data.getDepositHistories();
            // The layout manager is set here, so the RecyclerView has none until a non-empty
            // history arrives.
            binding.depositHistoryRv.setLayoutManager(new LinearLayoutManager(this));
            binding.depositHistoryRv.setItemAnimator(new DefaultItemAnimator());
            binding.depositHistoryRv.setAdapter(new DepositHistoryAdapter(depositHistoryList));
        } else {
            Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
        }
    }
}
