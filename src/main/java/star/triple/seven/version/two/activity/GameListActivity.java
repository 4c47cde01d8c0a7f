/*
 * onCreate works out the market kind from SharedData. For Delhi it goes straight to jodi entry;
 * otherwise it loads the main or Starline rate list, whose rows lead to selectGame. Amounts are
 * kept in SharedData.bettingData keyed by number, while Delhi bets sit in delhiBetList. Every
 * change ends in reloadFooterView, which recounts through currentBets. submitClicked confirms the
 * bets in BetInfoDialog, postBets sends them to the sangam, Starline, Delhi or main endpoint, and
 * every reply path ends in a profile refresh that updates the shown balance. games must match the
 * rate rows index for index, because a row click looks its game up by adapter position.
 */
package star.triple.seven.version.two.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.adapter.DelhiBetListAdapter;
import star.triple.seven.version.two.adapter.DigitListAdapter;
import star.triple.seven.version.two.adapter.GameRateListAdapter;
import star.triple.seven.version.two.adapter.StarlineGameRateListAdapter;
import star.triple.seven.version.two.databinding.ActivityGameListBinding;
import star.triple.seven.version.two.interfaces.DelhiRecyclerViewDelegate;
import star.triple.seven.version.two.interfaces.RecyclerViewDelegate;
import star.triple.seven.version.two.model.BetListModel;
import star.triple.seven.version.two.model.DelhiBet;
import star.triple.seven.version.two.model.GameRate;
import star.triple.seven.version.two.model.StarLineRate;
import star.triple.seven.version.two.model.details.GameRateData;
import star.triple.seven.version.two.model.details.OpenGameDetails;
import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.model.details.SangamGameDetails;
import star.triple.seven.version.two.model.details.StarLineRateDetails;
import star.triple.seven.version.two.mvvm.common.ApiService;
import star.triple.seven.version.two.mvvm.common.ServiceBuilder;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.GameRatesRepo;
import star.triple.seven.version.two.mvvm.main.OpenGameRepo;
import star.triple.seven.version.two.mvvm.main.OpenStarlineGameRepo;
import star.triple.seven.version.two.mvvm.main.ProfileRepo;
import star.triple.seven.version.two.mvvm.main.SangamGameRepo;
import star.triple.seven.version.two.mvvm.main.StarlineRatesRepo;
import star.triple.seven.version.two.utils.BetInfoDialog;
import star.triple.seven.version.two.utils.Constants;
import star.triple.seven.version.two.utils.ProDialog;

/**
 * Bet entry for the market the previous screen put in SharedData: a main market (selectedMarket),
 * a Starline market (selectedStarLineMarket with calledFromStarline) or a Delhi market
 * (selectedDelhiMarket with calledFromDelhiMarket). It lists the games of the market, takes the
 * amounts of the chosen game into SharedData.bettingData (Delhi: typed jodi numbers in a list),
 * confirms them in BetInfoDialog and posts them.
 */
public class GameListActivity extends AppCompatActivity implements RecyclerViewDelegate, DelhiRecyclerViewDelegate,
        GameRatesRepo.ApiCallback, StarlineRatesRepo.ApiCallback, OpenGameRepo.ApiCallback, OpenStarlineGameRepo.ApiCallback,
        SangamGameRepo.ApiCallback, ProfileRepo.ApiCallback {

    ActivityGameListBinding binding;
    ProDialog proDialog;
    /**
     * Set once in onCreate. It decides which rate list, which entry panel and which endpoint are
     * used.
     */
    Constants.SpecialGameType marketKind;
    /**
     * Both values are sent with every bet, and marketName is also the screen title.
     */
    String marketId, marketName;
    // Session of a main market's bets: "Close" once its open panna is out, "Open" before.
    String betType = "";
    // The games of the list, in the order of its rows; gameType is the chosen one, null while the
    // list shows.
    List<Constants.GameType> games = new ArrayList<>();
    Constants.GameType gameType;
    /**
     * This is the same list object the Delhi adapter displays, so every change to it is followed
     * by a notify call.
     */
    ArrayList<DelhiBet> delhiBetList = new ArrayList<>();
    DelhiBetListAdapter delhiBetListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        proDialog = new ProDialog(this);

        // A main market wins: HomeFragment sets selectedMarket without resetting the two flags,
        // while the Starline and Delhi screens clear selectedMarket.
        if (SharedData.selectedMarket != null) {
            marketKind = Constants.SpecialGameType.NONE;
            marketId = SharedData.selectedMarket.getMarketId();
            marketName = SharedData.selectedMarket.getMarketName();
            String result = SharedData.selectedMarket.getMarketTodayOpenNumber();
            // A result starting with three digits, such as "123-4", gives "Close"; null or
            // anything else gives "Open". Starline and Delhi markets keep the empty string.
            betType = result != null && result.matches("[0-9]{3}.*") ? "Close" : "Open";
        } else if (SharedData.calledFromStarline && SharedData.selectedStarLineMarket != null) {
            marketKind = Constants.SpecialGameType.STARTLINE;
            marketId = SharedData.selectedStarLineMarket.getMarket_id();
            marketName = SharedData.selectedStarLineMarket.getMarket_name();
        } else if (SharedData.calledFromDelhiMarket && SharedData.selectedDelhiMarket != null) {
            marketKind = Constants.SpecialGameType.DELHI;
            marketId = SharedData.selectedDelhiMarket.getMarketId();
            marketName = SharedData.selectedDelhiMarket.getMarketName();
        } else {
            finish();
            return;
        }
        binding.tvNavTitle.setText(marketName);
        showBalance();
        // The profile is fetched only when none is held in memory; profileResponse then shows the
        // balance.
        if (SharedData.profileDetails == null) {
            ProfileRepo.getProfileDetails(memberId(), this);
        }
        // A fresh object, so amounts left from an earlier bet screen are not counted here.
        SharedData.bettingData = new JsonObject();

        binding.backBtn.setOnClickListener(view -> onBackPressed());
        binding.submitBtn.setOnClickListener(view -> submitClicked());
        binding.gameListRv.setLayoutManager(new LinearLayoutManager(this));
        binding.digitListRv.setLayoutManager(new LinearLayoutManager(this));
        // The rate adapters report no clicks, so each row gets its listener here.
        binding.gameListRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(row -> {
                    // NO_POSITION is returned for a row that is not currently bound, and the tap
                    // is then ignored.
                    int position = binding.gameListRv.getChildAdapterPosition(row);
                    if (position != RecyclerView.NO_POSITION) {
                        // This relies on games being filled in the same order as the adapter's
                        // rates.
                        selectGame(games.get(position));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // The listener is dropped on detach so a row that is no longer shown cannot select
                // a game.
                view.setOnClickListener(null);
            }
        });
        // The three entry panels are built once here; selectGame only switches their visibility.
        setUpPanaDigits();
        setUpSangam();
        setUpDelhi();

        if (marketKind == Constants.SpecialGameType.DELHI) {
            // A Delhi market has one game: jodi numbers typed with their amounts.
            selectGame(Constants.GameType.JODI_DIGIT);
        } else {
            proDialog.ShowDialog();
            if (marketKind == Constants.SpecialGameType.STARTLINE) {
                StarlineRatesRepo.getGameRate(this);
            } else {
                GameRatesRepo.getGameRate(this);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    @Override
    public void onBackPressed() {
        // From a game, back returns to the market's games; from the games it leaves the screen.
        if (gameType != null && marketKind != Constants.SpecialGameType.DELHI) {
            gameType = null;
            // The amounts of the game being left are dropped, so the footer shows zero.
            SharedData.bettingData = new JsonObject();
            binding.betLy.setVisibility(View.GONE);
            binding.gameListRv.setVisibility(View.VISIBLE);
            binding.tvGameName.setText("");
            reloadFooterView();
        } else {
            super.onBackPressed();
        }
    }

    private void showBalance() {
        if (SharedData.profileDetails != null) {
            binding.walletTv.setText(getString(R.string.rs) + SharedData.profileDetails.getMember_wallet_balance());
        }
    }

    /** The game of a rate row, matched by name without spaces or case ("SingleDigit" too). */
    private Constants.GameType gameOf(String name) {
        // The first GameType in declaration order whose name matches wins; a null name never
        // matches and gives null.
        for (Constants.GameType type : Constants.GameType.values()) {
            if (name != null && type.getGameName().replace(" ", "").equalsIgnoreCase(name.replace(" ", ""))) {
                return type;
            }
        }
        return null;
    }

    @Override
    public void gameRateResponse(GameRateData details, String error) {
        proDialog.DismissDialog();
        if (details == null || details.getGameRateList() == null || !"success".equalsIgnoreCase(details.getStatus())) {
            // A null error still shows a toast, with empty text.
            SharedData.toastError(this, error == null ? "" : error);
            return;
        }
        // Only rows that name a game of GameType can be played; they are listed in server order.
        // Once the open result is out, jodi and the sangams, which need the open side, are over.
        List<GameRate> rates = new ArrayList<>();
        games.clear();
        for (GameRate rate : details.getGameRateList()) {
            Constants.GameType type = gameOf(rate.getGameName());
            // isSangam(null) is false, and a null type is rejected by the next check anyway.
            boolean needsOpen = type == Constants.GameType.JODI_DIGIT || isSangam(type);
            // For example, in a Close session a jodi row or a sangam row is left out, while single
            // digit rows stay.
            if (type != null && !(needsOpen && betType.equals("Close"))) {
                rates.add(rate);
                games.add(type);
            }
        }
        // The adapter gets the filtered rates, so its positions line up with games.
        binding.gameListRv.setAdapter(new GameRateListAdapter(rates));
    }

    @Override
    public void starlineRateResponse(StarLineRateDetails details, String error) {
        proDialog.DismissDialog();
        if (details == null || details.getStarLineRateList() == null || !"success".equalsIgnoreCase(details.getStatus())) {
            SharedData.toastError(this, error == null ? "" : error);
            return;
        }
        List<StarLineRate> rates = new ArrayList<>();
        // Starline rows are not filtered by session; every row whose game is recognised is listed.
        games.clear();
        for (StarLineRate rate : details.getStarLineRateList()) {
            Constants.GameType type = gameOf(rate.getGameName());
            if (type != null) {
                rates.add(rate);
                games.add(type);
            }
        }
        binding.gameListRv.setAdapter(new StarlineGameRateListAdapter(rates));
    }

    /** Shows the entry of one game; amounts entered before for another game are dropped. */
    private void selectGame(Constants.GameType type) {
        gameType = type;
        SharedData.bettingData = new JsonObject();
        boolean pana = isPana(type);
        boolean sangam = isSangam(type);
        boolean delhi = marketKind == Constants.SpecialGameType.DELHI;

        binding.tvGameName.setText(type.getGameName());
        binding.gameListRv.setVisibility(View.GONE);
        binding.betLy.setVisibility(View.VISIBLE);
        binding.panaDigitLy.setVisibility(pana ? View.VISIBLE : View.GONE);
        binding.sangamLy.setVisibility(sangam ? View.VISIBLE : View.GONE);
        binding.delhiLy.setVisibility(delhi ? View.VISIBLE : View.GONE);
        // Sangam and Delhi bets come from their own inputs, so the digit list is hidden for them.
        binding.digitListRv.setVisibility(sangam || delhi ? View.GONE : View.VISIBLE);
        // Pana games wait for a digit to be picked; the other digit games list their numbers now.
        binding.digitListRv.setAdapter(pana || sangam || delhi ? null : new DigitListAdapter(type, -1, this));
        // Passing -1 clears the highlight of any digit picked under a previous game.
        markPanaDigit(-1);
        if (sangam) {
            // A half sangam's open side is a single digit, while a full sangam's is a panna.
            binding.etFirstNumber.setHint(type == Constants.GameType.HALF_SANGAM ? "Open Digit" : "Open Panna");
            binding.etFirstNumber.setText("");
            binding.etSecondNumber.setText("");
            binding.etSangamAmount.setText("");
        }
        reloadFooterView();
    }

    private boolean isPana(Constants.GameType type) {
        return type == Constants.GameType.SINGLE_PANA || type == Constants.GameType.DOUBLE_PANA || type == Constants.GameType.TRIPLE_PANA;
    }

    private boolean isSangam(Constants.GameType type) {
        return type == Constants.GameType.HALF_SANGAM || type == Constants.GameType.FULL_SANGAM;
    }

    /** One cell per digit 0-9 above the pana list; tapping one shows that digit's panas. */
    private void setUpPanaDigits() {
        // Each cell has width 0 and weight 1, so the ten cells share the row equally.
        for (int digit = 0; digit < 10; digit++) {
            TextView cell = new TextView(this);
            cell.setText(String.valueOf(digit));
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 24, 0, 24);
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            // The loop variable changes, so each listener captures its own copy of the digit.
            int picked = digit;
            cell.setOnClickListener(view -> panaSelected(picked));
            binding.panaDigitLy.addView(cell);
        }
    }

    private void markPanaDigit(int digit) {
        for (int i = 0; i < binding.panaDigitLy.getChildCount(); i++) {
            // Only the cell at index digit is highlighted; -1 matches no cell, so all are cleared.
            binding.panaDigitLy.getChildAt(i).setBackgroundColor(i == digit ? getColor(R.color.yellow) : Color.TRANSPARENT);
        }
    }

    @Override
    public void panaSelected(int position) {
        // The panas of every digit share bettingData, so amounts typed under another digit stay.
        markPanaDigit(position);
        // A new adapter shows the panas of the picked digit for the current game.
        binding.digitListRv.setAdapter(new DigitListAdapter(gameType, position, this));
    }

    @Override
    public void reloadFooterView() {
        int total = 0;
        List<BetListModel> bets = currentBets();
        for (BetListModel bet : bets) {
            // currentBets only yields amounts it has already turned into int strings, so parseInt
            // does not fail here.
            total += Integer.parseInt(bet.getAmount());
        }
        binding.tvBetCount.setText(String.valueOf(bets.size()));
        binding.tvBetTotal.setText(String.valueOf(total));
    }

    /** The bets on screen: the Delhi list, or the bettingData entries with an amount above 0. */
    private ArrayList<BetListModel> currentBets() {
        ArrayList<BetListModel> bets = new ArrayList<>();
        // While the game list is showing there is no game, so no bets are counted.
        if (gameType == null) {
            return bets;
        }
        if (marketKind == Constants.SpecialGameType.DELHI) {
            for (DelhiBet bet : delhiBetList) {
                bets.add(new BetListModel(bet.getNum(), bet.getAmount(), gameType.getGameName()));
            }
            return bets;
        }
        for (Map.Entry<String, JsonElement> entry : SharedData.bettingData.entrySet()) {
            // Blank, non-numeric or zero amounts are left out: "" and "abc" give 0, while " 50 "
            // gives 50.
            int amount = toAmount(entry.getValue().getAsString());
            if (amount > 0) {
                // The amount is rewritten from the parsed int, so "050" is counted and sent as
                // "50".
                bets.add(new BetListModel(entry.getKey(), String.valueOf(amount), gameType.getGameName()));
            }
        }
        return bets;
    }

    private int toAmount(String text) {
        try {
            // A number too large for an int also throws NumberFormatException and is treated as 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The sangam fields make one bet "first-second" in bettingData once both numbers are valid. */
    private void setUpSangam() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // All three fields share this watcher. Edits made while the game is not a sangam
                // change nothing.
                if (!isSangam(gameType)) {
                    return;
                }
                // bettingData is rebuilt on every edit, so a sangam never holds more than one bet.
                SharedData.bettingData = new JsonObject();
                String first = binding.etFirstNumber.getText().toString().trim();
                String second = binding.etSecondNumber.getText().toString().trim();
                boolean firstValid = gameType == Constants.GameType.HALF_SANGAM ? first.matches("[0-9]") : isPanna(first);
                if (firstValid && isPanna(second)) {
                    // For example, a half sangam with "5", "123" and "100" stores {"5-123":
                    // "100"}. An amount that is not a positive number is dropped later by
                    // currentBets.
                    SharedData.bettingData.addProperty(first + "-" + second, binding.etSangamAmount.getText().toString().trim());
                }
                reloadFooterView();
            }
        };
        binding.etFirstNumber.addTextChangedListener(watcher);
        binding.etSecondNumber.addTextChangedListener(watcher);
        binding.etSangamAmount.addTextChangedListener(watcher);
    }

    /** A panna of any kind: three digits listed by GameType under the digit of their sum. */
    private boolean isPanna(String number) {
        // The digit sum picks the list to search: "123" sums to 6, so it must appear in
        // FULL_SANGAM.getPana(6).
        if (!number.matches("[0-9]{3}")) {
            return false;
        }
        int sum = 0;
        for (char c : number.toCharArray()) {
            sum += c - '0';
        }
        return Arrays.asList(Constants.GameType.FULL_SANGAM.getPana(sum % 10)).contains(number);
    }

    private void setUpDelhi() {
        delhiBetListAdapter = new DelhiBetListAdapter(delhiBetList, this);
        binding.delhiBetRv.setLayoutManager(new LinearLayoutManager(this));
        binding.delhiBetRv.setAdapter(delhiBetListAdapter);
        binding.delhiAddBtn.setOnClickListener(view -> {
            String number = binding.etDelhiNumber.getText().toString().trim();
            // An empty or non-numeric amount becomes 0 and gets the "Enter the amount" message.
            int amount = toAmount(binding.etDelhiAmount.getText().toString());
            // Exactly two digits are required, so "7" is rejected and "07" is accepted.
            if (!number.matches("[0-9]{2}")) {
                SharedData.toastError(this, "Enter a jodi number from 00 to 99");
            } else if (amount <= 0) {
                SharedData.toastError(this, "Enter the amount");
            } else {
                // The same number can be added more than once; each entry is its own bet row.
                delhiBetList.add(new DelhiBet(number, String.valueOf(amount)));
                delhiBetListAdapter.notifyItemInserted(delhiBetList.size() - 1);
                binding.etDelhiNumber.setText("");
                binding.etDelhiAmount.setText("");
                reloadFooterView();
            }
        });
    }

    @Override
    public void deleteBetClicked(int position) {
        // Positions outside the list are ignored, so a stale tap cannot remove the wrong bet or
        // throw.
        if (position >= 0 && position < delhiBetList.size()) {
            delhiBetList.remove(position);
            delhiBetListAdapter.notifyItemRemoved(position);
            reloadFooterView();
        }
    }

    private void submitClicked() {
        ArrayList<BetListModel> bets = currentBets();
        if (bets.isEmpty()) {
            // A submit while the game list shows has a null gameType and no bets, and it gets the
            // second message.
            SharedData.toastWarning(this, isSangam(gameType)
                    ? "Enter valid numbers and the amount" : "Enter the amount of at least one number");
            return;
        }
        // The dialog shows the cached balance, or "0" when no profile has arrived yet.
        String balance = SharedData.profileDetails == null ? "0" : String.valueOf(SharedData.profileDetails.getMember_wallet_balance());
        // Posting happens only from the dialog's callback, with the bets captured at the moment of
        // submit.
        new BetInfoDialog(this).GetData(marketName + " - " + gameType.getGameName(), balance, bets, () -> postBets(bets));
    }

    private String memberId() {
        return SharedPrefs.getData(this, SharedPrefs.keyUserID);
    }

    /**
     * The whole bet set as the one string field of openGame.php, starLineBid.php and delhiGame.php:
     * a JSON object of the member, market, game and session with "bets", a list of number and amount.
     */
    private String betData(List<BetListModel> bets) {
        JsonObject data = new JsonObject();
        data.addProperty("member_id", memberId());
        data.addProperty("market_id", marketId);
        data.addProperty("market_name", marketName);
        // The game id is the enum position plus one, so reordering GameType changes the ids that
        // are sent.
        data.addProperty("game_id", String.valueOf(gameType.ordinal() + 1));
        data.addProperty("game_name", gameType.getGameName());
        data.addProperty("bet_type", betType);
        JsonArray list = new JsonArray();
        for (BetListModel bet : bets) {
            JsonObject item = new JsonObject();
            item.addProperty("number", bet.getNum());
            item.addProperty("amount", bet.getAmount());
            list.add(item);
        }
        data.add("bets", list);
        return new Gson().toJson(data);
    }

    private void postBets(List<BetListModel> bets) {
        proDialog.ShowDialog();
        if (isSangam(gameType)) {
            // A sangam is one bet, "first-second". Choice 1: the first number is the open side.
            String[] numbers = bets.get(0).getNum().split("-");
            SangamGameRepo.postSangamGameDetails(memberId(), marketId, marketName, gameType.getGameName(),
                    "1", String.valueOf(gameType.ordinal() + 1), numbers[0], numbers[1], betType, bets.get(0).getAmount(), this);
        } else if (marketKind == Constants.SpecialGameType.STARTLINE) {
            OpenStarlineGameRepo.postStarlineGameDetails(betData(bets), this);
        } else if (marketKind == Constants.SpecialGameType.DELHI) {
            // Delhi bets are posted straight through a Retrofit ApiService, and both outcomes meet
            // in betsPosted.
            ApiService service = ServiceBuilder.getRetrofit().create(ApiService.class);
            service.postDelhiGameDetails(betData(bets)).enqueue(new Callback<OpenGameDetails>() {
                @Override
                public void onResponse(Call<OpenGameDetails> call, Response<OpenGameDetails> response) {
                    // For a non-2xx reply, the body may be null and the error text is built from
                    // the response.
                    betsPosted(response.body(), response.isSuccessful() ? "" : ServiceBuilder.errorText(response));
                }

                @Override
                public void onFailure(Call<OpenGameDetails> call, Throwable t) {
                    betsPosted(null, ServiceBuilder.errorText(t));
                }
            });
        } else {
            OpenGameRepo.postOpenGameDetails(betData(bets), this);
        }
    }

    @Override
    public void openGameResponse(OpenGameDetails details, String error) {
        betsPosted(details, error);
    }

    @Override
    public void openStarlineGameResponse(OpenGameDetails gameDetails, String error) {
        betsPosted(gameDetails, error);
    }

    @Override
    public void sangamGameResponse(SangamGameDetails data, String error) {
        proDialog.DismissDialog();
        if (data != null && "success".equalsIgnoreCase(data.getStatus())) {
            betsAccepted("Bet placed successfully");
        } else {
            // The sangam reply has a status but no message.
            SharedData.toastError(this, data != null ? "Bet not accepted (" + data.getStatus() + ")" : error);
        }
        // The profile is refreshed whether or not the bet was accepted, so the balance shown
        // follows the server.
        ProfileRepo.getProfileDetails(memberId(), this);
    }

    private void betsPosted(OpenGameDetails details, String error) {
        proDialog.DismissDialog();
        if (details != null && "success".equalsIgnoreCase(details.getStatus())) {
            // The server's own message is preferred when it has one.
            betsAccepted(details.getMessage() == null || details.getMessage().isEmpty() ? "Bet placed successfully" : details.getMessage());
        } else if (details != null && details.getMessage() != null) {
            SharedData.toastError(this, details.getMessage());
        } else {
            // With no reply body, the transport or HTTP error text is shown instead.
            SharedData.toastError(this, error == null ? "" : error);
        }
        ProfileRepo.getProfileDetails(memberId(), this);
    }

    /** Clears the accepted bets from the screen, keeping the chosen game. */
    private void betsAccepted(String message) {
        SharedData.toastSuccess(this, message);
        // The Delhi list is cleared for every market kind. selectGame then resets bettingData and
        // the entry fields for the same game.
        delhiBetList.clear();
        delhiBetListAdapter.notifyDataSetChanged();
        selectGame(gameType);
    }

    @Override
    public void profileResponse(ProfileDetails data, String error) {
        if (data != null && data.getProfile_details() != null && !data.getProfile_details().isEmpty()) {
            // Only the first profile entry is used. It is cached as JSON for the other screens
            // that read keyProfileDetails.
            SharedData.profileDetails = data.getProfile_details().get(0);
            SharedPrefs.setData(this, SharedPrefs.keyProfileDetails, new Gson().toJson(SharedData.profileDetails));
            showBalance();
        }
    }
}
