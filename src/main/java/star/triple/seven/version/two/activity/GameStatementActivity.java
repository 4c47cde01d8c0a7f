/*
 * Asks HistoryRepo once, on creation, for the member's history over a one-month window, and hands
 * the reply to bettingHistoryResponse. That callback either fills the list or shows a toast. The
 * progress dialog covers exactly that one request.
 */
package star.triple.seven.version.two.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.adapter.BettingHistoryListAdapter;
import star.triple.seven.version.two.databinding.ActivityGameStatementBinding;
import star.triple.seven.version.two.model.details.BettingHistoryDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.HistoryRepo;
import star.triple.seven.version.two.utils.ProDialog;

/**
 * Bid or win history of the logged-in member, as SharedData.selectedHistoryType says, titled by
 * the "name" extra (MyBidsActivity sets both). It lists the last month up to today.
 */
public class GameStatementActivity extends AppCompatActivity implements HistoryRepo.ApiCallback {
    ActivityGameStatementBinding binding;
    ProDialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameStatementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        proDialog = new ProDialog(this);

        binding.titleTv.setText(getIntent().getStringExtra("name"));
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The server reads date_from and date_to as yyyy-MM-dd, both days included.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        String dateTo = format.format(calendar.getTime());
        // dateTo is formatted before the month is taken off, because the same Calendar is then
        // moved back. Calendar clamps the day, so on the 31st, when the previous month has 30
        // days, the start falls on that month's 30th.
        calendar.add(Calendar.MONTH, -1);
        String dateFrom = format.format(calendar.getTime());

        proDialog.ShowDialog();
        // The reply comes back in bettingHistoryResponse, where the dialog shown above is closed.
        HistoryRepo.postHistoryDetails(SharedData.selectedHistoryType, SharedPrefs.getData(this, SharedPrefs.keyUserID), dateFrom, dateTo, this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    @Override
    public void bettingHistoryResponse(BettingHistoryDetails bettingHistoryDetails, String error) {
        // The dialog is dismissed before branching, so no outcome leaves it open.
        proDialog.DismissDialog();
        // A non-empty error is tested first, so bettingHistoryDetails is never read after a failed
        // call.
        if (!error.isEmpty()) {
            SharedData.toastError(this, error);
        } else if (Objects.equals(bettingHistoryDetails.getStatus(), "success") && bettingHistoryDetails.getTransectionHistoryList() != null) {
            // The layout manager and adapter are set only here, so the list stays blank until a
            // usable reply arrives.
            binding.statementRv.setLayoutManager(new LinearLayoutManager(this));
            binding.statementRv.setItemAnimator(new DefaultItemAnimator());
            binding.statementRv.setAdapter(new BettingHistoryListAdapter(bettingHistoryDetails.getTransectionHistoryList()));
        } else {
            SharedData.toastWarning(this, "No history found");
        }
    }
}
