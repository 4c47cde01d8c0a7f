/*
 * Shows the jackpot screen: a progress dialog covers two requests made one after the other, first
 * the game rate and then the market list. When the rate succeeds, the screen fills in the first
 * rate entry and asks for the markets. When the market list succeeds, the markets appear in a
 * two-column grid. A tap on a grid item or its result-chart button stores the choice in static
 * SharedData fields and opens the next screen, which reads those fields.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.adapter.DelhiMarketListAdapter;
import star.triple.seven.version.two.databinding.ActivityJackpotBinding;
import star.triple.seven.version.two.interfaces.ListViewActionsInterface;
import star.triple.seven.version.two.model.DelhiMarket;
import star.triple.seven.version.two.model.details.DelhiMarketDetails;
import star.triple.seven.version.two.model.details.DelhiRateDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.main.DelhiMarketListRepo;
import star.triple.seven.version.two.mvvm.main.DelhiRatesRepo;
import star.triple.seven.version.two.utils.ProDialog;

public class JackpotActivity extends AppCompatActivity implements ListViewActionsInterface, DelhiRatesRepo.ApiCallback, DelhiMarketListRepo.ApiCallback {
    ActivityJackpotBinding binding;
    ProDialog proDialog;
    /**
     * Set only when the market list arrives; onItemClick indexes it by adapter position, so it
     * must stay the same list that was handed to the adapter.
     */
    List<DelhiMarket> delhiMarketList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJackpotBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // SharedData.specialGameType must be set before this screen starts, or this line throws.
        binding.tvNavTitle.setText(SharedData.specialGameType.getGameName());

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        proDialog = new ProDialog(this);
        // The same dialog stays up for both requests; delhiRateResponse dismisses it and
        // DelhiMarketListResponse dismisses it again.
        proDialog.ShowDialog();
        DelhiRatesRepo.getGameRate(this);
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    @Override
    public void onItemClick(int position) {
        // Clearing the regular and starline selections leaves the Delhi market as the only
        // selection in SharedData when GameListActivity opens.
        SharedData.selectedMarket = null;
        SharedData.selectedStarLineMarket = null;
        SharedData.calledFromStarline = false;

        SharedData.selectedDelhiMarket = delhiMarketList.get(position);
        SharedData.calledFromDelhiMarket = true;
        startActivity(new Intent(JackpotActivity.this, GameListActivity.class));
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
        // This calls the overridden finish(), so the fade transition is applied again as this
        // screen closes.
        finish();
    }

    @Override
    public void resultChartButtonClicked(String resultChartUrl) {
        SharedData.resultChartUrl = resultChartUrl;
        startActivity(new Intent(JackpotActivity.this, ResultChartActivity.class));
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    @Override
    public void DelhiMarketListResponse(DelhiMarketDetails delhiMarketDetails, String error) {
        proDialog.DismissDialog();
        // The error string must be non-null, and the status must match "success" exactly, case
        // included. On any failure the dialog closes and the grid stays empty, with no message.
        if(error.isEmpty() && "success".equals(delhiMarketDetails.getStatus())){
            // The field and the RecyclerView are updated inside runOnUiThread, so the views are
            // touched on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    delhiMarketList = delhiMarketDetails.getMarketList();
                    loadDelhiMarketList(delhiMarketList);
                }
            });
        }
    }
    /**
     * Each call builds a new adapter and layout manager. The adapter gets this activity as its
     * ListViewActionsInterface, so taps come back to onItemClick and resultChartButtonClicked.
     */
    private void loadDelhiMarketList(List<DelhiMarket> markets){
        DelhiMarketListAdapter adapter = new DelhiMarketListAdapter(markets,this);
        binding.listDelhiMarket.setLayoutManager(new GridLayoutManager(this,2));
        binding.listDelhiMarket.setItemAnimator(new DefaultItemAnimator());
        binding.listDelhiMarket.setAdapter(adapter);
    }

    @Override
    public void delhiRateResponse(DelhiRateDetails delhiRateDetails, String error) {
        proDialog.DismissDialog();
        // Only the first rate entry is shown, so a successful response must carry at least one
        // entry.
        if(delhiRateDetails != null && delhiRateDetails.getStatus().equalsIgnoreCase("success")){
            binding.tvName.setText(delhiRateDetails.getGameRateList().get(0).getGameName());
            binding.tvGameRate.setText(delhiRateDetails.getGameRateList().get(0).getGameAmount());
            // The markets are requested once the rate is shown; DelhiMarketListResponse fills the grid.
            DelhiMarketListRepo.getMarketDetailsList(this);
        }else{
            // On failure the market list is never requested, so the grid stays empty.
            SharedData.toastError(this,"Something went wrong, please try again");
        }
    }
}
