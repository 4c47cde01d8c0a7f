/*
 * Shows the rates and markets of the special game picked earlier (SharedData.specialGameType) and
 * passes the user's choice on to later screens through SharedData. Loading is a chain: onCreate
 * requests the Starline rates, their callback fills the rate grid and then requests the market
 * list, and that callback fills the market list. The progress dialog is shown before each request
 * and dismissed in each callback. The activity is passed to the market adapters as the listener,
 * so item taps and result-chart taps come back to onItemClick and resultChartButtonClicked. A
 * matching Delhi chain, rates then markets, is built the same way.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.adapter.DelhiGameRateListAdapter;
import star.triple.seven.version.two.adapter.DelhiMarketListAdapter;
import star.triple.seven.version.two.adapter.StarlineGameRateListAdapter;
import star.triple.seven.version.two.adapter.StarlineMarketListAdapter;
import star.triple.seven.version.two.databinding.ActivityStartLineBinding;
import star.triple.seven.version.two.interfaces.ListViewActionsInterface;
import star.triple.seven.version.two.model.DelhiMarket;
import star.triple.seven.version.two.model.GameRate;
import star.triple.seven.version.two.model.StarLineMarket;
import star.triple.seven.version.two.model.StarLineRate;
import star.triple.seven.version.two.model.details.DelhiMarketDetails;
import star.triple.seven.version.two.model.details.DelhiRateDetails;
import star.triple.seven.version.two.model.details.StarLineMarketListDetails;
import star.triple.seven.version.two.model.details.StarLineRateDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.main.DelhiMarketListRepo;
import star.triple.seven.version.two.mvvm.main.DelhiRatesRepo;
import star.triple.seven.version.two.mvvm.main.StarLineMarketListRepo;
import star.triple.seven.version.two.mvvm.main.StarlineRatesRepo;
import star.triple.seven.version.two.utils.ProDialog;

@SuppressWarnings("all")
public class StartLineActivity extends AppCompatActivity implements StarlineRatesRepo.ApiCallback, StarLineMarketListRepo.ApiCallback, ListViewActionsInterface, DelhiRatesRepo.ApiCallback, DelhiMarketListRepo.ApiCallback {

    ActivityStartLineBinding binding;
    /**
     * Null until the Starline market callback succeeds.
     */
    List<StarLineMarket> marketList;
    ProDialog proDialog;
    /**
     * Filled by DelhiMarketListResponse on the UI thread.
     */
    List<DelhiMarket> delhiMarketList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStartLineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // specialGameType must be set before this screen starts, and its name becomes the title.
        binding.tvNavTitle.setText(SharedData.specialGameType.getGameName());

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        proDialog = new ProDialog(StartLineActivity.this);

        // Shown here and dismissed in starlineRateResponse, then shown again by loadRateList for
        // the market request.
        proDialog.ShowDialog();

        StarlineRatesRepo.getGameRate(this);


    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }


    @Override
    public void onItemClick(int position) {

        // Clears the other market selections and flags so GameListActivity sees only the Starline
        // market as selected.
        SharedData.selectedMarket = null;
        SharedData.selectedDelhiMarket = null;
        SharedData.calledFromDelhiMarket = false;

        // position is used as an index into marketList, the list StarlineMarketListAdapter shows,
        // which is filled by StarLineMarketListResponse.
        SharedData.selectedStarLineMarket = marketList.get(position);
        SharedData.calledFromStarline = true;

        // finish runs right after GameListActivity starts, so back from there does not return
        // here.
        startActivity(new Intent(StartLineActivity.this, GameListActivity.class));
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
        finish();

    }

    @Override
    public void resultChartButtonClicked(String pageUrl) {

        // ResultChartActivity reads this shared field in onCreate, so it must be set before that
        // activity starts.
        SharedData.resultChartUrl = pageUrl;

        Intent intent = new Intent(StartLineActivity.this, ResultChartActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);

    }

    @Override
    public void delhiRateResponse(DelhiRateDetails details, String error) {

        proDialog.DismissDialog();
        // Success is judged from the status text alone, with case ignored; the error argument is
        // not read. Any other status shows a generic toast and stops the chain.
        if (details.getStatus().equalsIgnoreCase("success")) {
            loadDelhiRateList(details.getGameRateList());

        } else {
            SharedData.toastError(this, "Something went wrong, please try again");
        }
    }

    private void loadDelhiRateList(List<GameRate> rateList) {

        DelhiGameRateListAdapter adapter = new DelhiGameRateListAdapter(rateList);
        // Rates are laid out in a two-column grid.
        binding.listGameRate.setLayoutManager(new GridLayoutManager(StartLineActivity.this, 2));
        binding.listGameRate.setItemAnimator(new DefaultItemAnimator());
        binding.listGameRate.setAdapter(adapter);

        // The dialog dismissed in delhiRateResponse is shown again for the market request.
        proDialog.ShowDialog();
        DelhiMarketListRepo.getMarketDetailsList(this);

    }

    @Override
    public void starlineRateResponse(StarLineRateDetails details, String error) {

        proDialog.DismissDialog();
        // As in delhiRateResponse, only the status decides. On success the rate grid is built and
        // the market request follows.
        if (details.getStatus().equalsIgnoreCase("success")) {
            loadRateList(details.getStarLineRateList());

        } else {
            SharedData.toastError(this, "Something went wrong, please try again");
        }
    }

    private void loadRateList(List<StarLineRate> rateList) {

        StarlineGameRateListAdapter adapter = new StarlineGameRateListAdapter(rateList);
        binding.listGameRate.setLayoutManager(new GridLayoutManager(StartLineActivity.this, 2));
        binding.listGameRate.setItemAnimator(new DefaultItemAnimator());
        binding.listGameRate.setAdapter(adapter);

        proDialog.ShowDialog();
        StarLineMarketListRepo.getMarketDetailsList(this);


    }

    @Override
    public void DelhiMarketListResponse(DelhiMarketDetails delhiMarketDetails, String error) {
        proDialog.DismissDialog();

        // Needs both an empty error and a "success" status. Putting the constant first in equals
        // also handles a null status.
        if(error.isEmpty() && "success".equals(delhiMarketDetails.getStatus())){

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    delhiMarketList = delhiMarketDetails.getMarketList();
                }
            });

        }

    }

    /**
     * Builds a two-column grid of Delhi markets with this activity as the click listener.
     */
    private void loadDelhiMarketList(ArrayList<DelhiMarket> delhiMarketList) {


        DelhiMarketListAdapter adapter = new DelhiMarketListAdapter(delhiMarketList, this);
        binding.listMarket.setLayoutManager(new GridLayoutManager(StartLineActivity.this, 2));
        binding.listMarket.setItemAnimator(new DefaultItemAnimator());
        binding.listMarket.setAdapter(adapter);

    }

    @Override
    public void StarLineMarketListResponse(StarLineMarketListDetails starLineMarketListDetails, String error) {

        proDialog.DismissDialog();

        // Only the error is checked. When it is not empty, no list is shown and no message
        // appears.
        if (error.isEmpty()) {
            // Adapter setup touches views, so it runs on the UI thread. marketList is assigned
            // there too, so onItemClick reads the same list the adapter shows.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    marketList = starLineMarketListDetails.getStarLineMarketList();
                    loadMarketList(marketList);

                }
            });

        }


    }

    private void loadMarketList(List<StarLineMarket> marketList) {

        StarlineMarketListAdapter adapter = new StarlineMarketListAdapter(marketList, this);
        // Markets use a single vertical column, unlike the two-column rate grid.
        binding.listMarket.setLayoutManager(new LinearLayoutManager(StartLineActivity.this));
        binding.listMarket.setItemAnimator(new DefaultItemAnimator());
        binding.listMarket.setAdapter(adapter);

    }


}
