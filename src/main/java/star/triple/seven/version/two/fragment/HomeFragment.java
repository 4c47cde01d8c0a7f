/*
 * Drives the home screen through a chain of repository callbacks, where each step starts the next.
 * An admin request leads to adminResponse, which stores and caches the admin data, fills the
 * contact numbers and notice, then asks for the market list. marketListResponse rebuilds the list
 * and then always asks for the profile. profileResponse closes the loading dialog, stops the swipe
 * spinner, stores the profile and updates the wallet shown by HomeActivity. Banners are requested
 * alongside this chain and fill a carousel. State reaches other screens through static fields of
 * SharedData, such as the selected market, the special game type and the chart URL.
 */
package star.triple.seven.version.two.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.activity.AddFundActivity;
import star.triple.seven.version.two.activity.GameListActivity;
import star.triple.seven.version.two.activity.HomeActivity;
import star.triple.seven.version.two.activity.JackpotActivity;
import star.triple.seven.version.two.activity.ResultChartActivity;
import star.triple.seven.version.two.activity.StartLineActivity;
import star.triple.seven.version.two.activity.WithdrawActivity;
import star.triple.seven.version.two.adapter.MarketListAdapter;
import star.triple.seven.version.two.databinding.FragmentHomeBinding;
import star.triple.seven.version.two.interfaces.ListViewActionsInterface;
import star.triple.seven.version.two.model.BannerImage;
import star.triple.seven.version.two.model.Market;
import star.triple.seven.version.two.model.data.AdminData;
import star.triple.seven.version.two.model.data.ProfileData;
import star.triple.seven.version.two.model.details.AdminDetails;
import star.triple.seven.version.two.model.details.BannerImageDetails;
import star.triple.seven.version.two.model.details.MarketList;
import star.triple.seven.version.two.model.details.ProfileDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.AdminRepo;
import star.triple.seven.version.two.mvvm.main.BannerImagesRepo;
import star.triple.seven.version.two.mvvm.main.MarketListRepo;
import star.triple.seven.version.two.mvvm.main.ProfileRepo;
import star.triple.seven.version.two.utils.Constants;
import star.triple.seven.version.two.utils.ProDialog;

/**
 * Registered as the callback for four repositories and as the market list's action listener; every
 * callback writes to binding directly.
 */
public class HomeFragment extends Fragment implements ListViewActionsInterface , MarketListRepo.ApiCallback, ProfileRepo.ApiCallback, AdminRepo.ApiCallBack, BannerImagesRepo.ApiCallback {

    FragmentHomeBinding binding;
    /**
     * Captured in onCreateView; the response handlers write to SharedPrefs only when it is
     * non-null.
     */
    Activity activity;

    /**
     * Backs both the adapter and the lookup in onItemClick; refresh and a successful market
     * response replace it rather than clear it.
     */
    List<Market> marketArrayList;
    MarketListAdapter marketListAdapter;
    ProDialog proDialog;
    /**
     * Elapsed-realtime stamp of the last accepted market tap, used by the one-second guard in
     * onItemClick.
     */
    private long mLastClickTime = 0;

    Gson gson = new Gson();

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        activity = getActivity();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog shown here is closed by marketListResponse on success, or by profileResponse,
        // which the chain started by this admin request reaches once the repositories call back.
        proDialog = new ProDialog(getActivity());
        proDialog.ShowDialog();
        AdminRepo.getAdminDetails(this);

        // Wires the click handlers using cached admin data, so the buttons have values before the
        // first response arrives.
        updateUI();
        // refresh sends its own admin and banner requests, and onResume calls it again, so each
        // admin response starts its own market and profile chain.
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from any other screen fetches admin data, banners, markets and profile
        // again.
        refresh();
    }

    public void updateUI() {

        // Reads the JSON that adminResponse cached under keyAdminDetails. With nothing cached yet,
        // the admin data already in memory stays.
        if (!SharedPrefs.getData(getActivity(), SharedPrefs.keyAdminDetails).isEmpty()) {
            SharedData.adminData = gson.fromJson(SharedPrefs.getData(getActivity(), SharedPrefs.keyAdminDetails), AdminData.class);
        }

        binding.teleLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The admin payment_proof value is opened as a link; a null or empty value shows a
                // toast and starts no intent.
                if (SharedData.adminData.getPayment_proof() != null && !SharedData.adminData.getPayment_proof().isEmpty()) {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(SharedData.adminData.getPayment_proof()));
                    startActivity(in);
                    getActivity().overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                } else {
                    Toast.makeText(HomeFragment.this.getActivity(), "Something want wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.waLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    // The number is prefixed with +91 to build the send link; any failure to start
                    // a handler is caught and shown as a toast.
                    sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + "+91" + SharedData.adminData.getWhatsapp_number()));
                    startActivity(sendIntent);
                    getActivity().overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "it may be don't have whatsapp application", Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.starLineLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /* Start-Line*/
                SharedData.specialGameType = Constants.SpecialGameType.STARTLINE;
                // The game type travels through the static SharedData field, not as an intent
                // extra, so it is set before the start call.
                startActivity(new Intent(getActivity(), StartLineActivity.class));
                getActivity().overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
            }
        });
        binding.jackpotLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jackpot
                SharedData.specialGameType = Constants.SpecialGameType.DELHI;
                startActivity(new Intent(getActivity(), JackpotActivity.class));
                getActivity().overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
            }
        });
        binding.addPointLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddFundActivity.class));
                getActivity().overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
            }
        });
        binding.addWithdrawLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WithdrawActivity.class));
                getActivity().overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
            }
        });
    }

    /**
     * A new adapter is built over the current marketArrayList on each refresh and each successful
     * response; onItemClick indexes that same list.
     */
    public void loadMarketList() {
        RecyclerView recyclerView = binding.marketListRv;
        // This fragment is passed as the ListViewActionsInterface whose onItemClick and
        // resultChartButtonClicked handle row actions.
        marketListAdapter = new MarketListAdapter(marketArrayList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(marketListAdapter);
    }

    public void refresh() {
        marketArrayList = new ArrayList<>();
        // The list shown is emptied too, so that no tap indexes a row of the old list.
        loadMarketList();
        // The notice stays blank until adminResponse fills it again.
        binding.noticeTv.setText("");
        AdminRepo.getAdminDetails(this);
        // The banner request runs apart from the admin, market and profile chain, so the carousel
        // can fill before or after the profile arrives.
        BannerImagesRepo.getBannerImageDetails(this);
    }

    @Override
    public void bannerImageResponse(BannerImageDetails bannerImageDetails, String err) {
        // Stays empty when the response is null, its status is not "success", or it has no offers;
        // setData then receives an empty list.
        List<CarouselItem> list = new ArrayList<>();
        if (bannerImageDetails != null && Objects.equals(bannerImageDetails.getStatus(), "success")) {
            if (bannerImageDetails.getAlloffercode() != null && !bannerImageDetails.getAlloffercode().isEmpty()) {

                for (BannerImage bannerImage : bannerImageDetails.getAlloffercode()) {
                    // The offer image becomes the carousel image and the slider URL becomes its
                    // caption, which onClick later opens as a link.
                    list.add(new CarouselItem(bannerImage.getOfferimages(), bannerImage.getSliderImageUrl()));
                }
            }
        }

        // Reads whatever profile SharedData holds at this moment, because the profile response may
        // arrive later; the banner view shows only for an active member with at least one item.
        if (Objects.equals(SharedData.profileDetails.getMember_status(), "active")) {
            if (!list.isEmpty()) {
                binding.imgview.setVisibility(View.VISIBLE);
            } else {
                binding.imgview.setVisibility(View.GONE);
            }
        } else {
            binding.imgview.setVisibility(View.GONE);
        }
        binding.carousel.registerLifecycle(getLifecycle());
        binding.carousel.setShowNavigationButtons(false);
        binding.carousel.setAutoWidthFixing(true);
        binding.carousel.setAutoPlay(true);
        // Slides advance every 3000 ms; a touch pauses them, and infinite mode wraps from the last
        // item back to the first.
        binding.carousel.setAutoPlayDelay(3000);
        binding.carousel.setTouchToPause(true);
        binding.carousel.setInfiniteCarousel(true);
        binding.carousel.setData(list);
        binding.carousel.setCarouselListener(new CarouselListener() {
            @Nullable
            @Override
            public ViewBinding onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
                return null;
            }

            @Override
            public void onBindViewHolder(@NonNull ViewBinding viewBinding, @NonNull CarouselItem carouselItem, int i) {
                // DO nothing
            }

            @Override
            public void onClick(int position, @NonNull CarouselItem model) {
                // position indexes the list built in this call, which the listener captures; a
                // null caption shows an error toast, and the link is sent to one browser package
                // only, so a missing browser is reported rather than opened elsewhere.
                if (list.get(position).getCaption() != null) {
                    try {
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(position).getCaption()));
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        viewIntent.setPackage("com.android.chrome");
                        getActivity().startActivity(viewIntent);
                    } catch (ActivityNotFoundException anf) {
                        SharedData.toastError(getActivity(), "chrome not install in your phone");
                    }
                } else {
                    SharedData.toastError(getActivity(), "Something want wrong");
                }
            }

            @Override
            public void onLongClick(int position, @NonNull CarouselItem carouselItem) {
                // DO nothing
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Taps within 1000 ms of the last accepted one are dropped; for example, with the last
        // stamp at 4500 ms, a tap at 5200 ms gives 700 and returns.
        if ((SystemClock.elapsedRealtime() - mLastClickTime < 1000)) {
            return;
        }
        // Only an active member, matched in any letter case, opens games; the stamp is taken only
        // here, so taps by an inactive member never start the guard.
        if (SharedData.profileDetails.getMember_status().equalsIgnoreCase("active")) {
            mLastClickTime = SystemClock.elapsedRealtime();
            SharedData.selectedMarket = marketArrayList.get(position);
            // Clearing the star-line selection leaves SharedData holding one market selection when
            // GameListActivity starts.
            SharedData.selectedStarLineMarket = null;
            requireActivity().startActivity(new Intent(getActivity(), GameListActivity.class));
            getActivity().overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
        }
    }

    @Override
    public void resultChartButtonClicked(String calanderChartUrl) {
        // The chart URL is handed over through SharedData before ResultChartActivity starts.
        SharedData.resultChartUrl = calanderChartUrl;
        Intent intent = new Intent(getActivity(), ResultChartActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }


    @Override
    public void profileResponse(ProfileDetails profile, String err) {
        // The dialog and the swipe spinner are closed first, so both end even when the response
        // failed.
        proDialog.DismissDialog();
        binding.homePageSwipe.setRefreshing(false);
        // err must be non-null; when it is empty, profile is used without a null check.
        if (err.isEmpty() && !Objects.equals(profile.getStatus(), "failure")) {
            // An empty profile_details list keeps the earlier SharedData profile, and the status
            // check below then uses that one.
            if (!profile.getProfile_details().isEmpty()) {
                SharedData.profileDetails = profile.getProfile_details().get(0);
                String strJson = gson.toJson(SharedData.profileDetails);
                if (activity != null) {
                    SharedPrefs.setData(activity, SharedPrefs.keyProfileDetails, strJson);
                }
                // The wallet label and reload are static members of HomeActivity; a balance of
                // 250, for example, shows as ₹250.
                HomeActivity.walletTv.setText("₹" + SharedData.profileDetails.getMember_wallet_balance());
                HomeActivity.reload();

            }
            if (Objects.equals(SharedData.profileDetails.getMember_status(), "active")) {
                binding.pointLy.setVisibility(View.VISIBLE);
                binding.bettingStatusLy.setVisibility(View.GONE);
                HomeActivity.wallerLy.setVisibility(View.VISIBLE);
            } else {
                binding.pointLy.setVisibility(View.GONE);
                binding.bettingStatusLy.setVisibility(View.GONE);
                HomeActivity.wallerLy.setVisibility(View.GONE);
            }
        }

        binding.homePageSwipe.setEnabled(true);
        // Pull-to-refresh gets its listener only here, after a profile response, and it is set
        // again on each one.
        binding.homePageSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

    }

    @Override
    public void marketListResponse(MarketList marketList, String err) {
        // The profile is requested after the market list whatever its outcome; profileResponse
        // closes the dialog and the refresh.
        if (err.isEmpty() && Objects.equals(marketList.getStatus(), "success")) {

            /* Set simple market list adapter */
            marketArrayList = marketList.getMarketList();
            loadMarketList();
            // When the market response fails, the dialog stays open until profileResponse closes
            // it.
            proDialog.DismissDialog();
        }
        // Takes the user id from SharedData.userData, which must be set before the home screen
        // loads.
        ProfileRepo.getProfileDetails(SharedData.userData.getUser_id(), HomeFragment.this);
    }

    @Override
    public void adminResponse(AdminDetails adminDetails, String err) {
        // err must be non-null. The first entry is kept in SharedData and cached, in the AdminData
        // shape that every reader of keyAdminDetails expects.
        if (err.isEmpty() && !adminDetails.getAdminData().isEmpty()) {
            SharedData.adminData = adminDetails.getAdminData().get(0);
            String strJson = gson.toJson(SharedData.adminData);
            if (activity != null) {
                SharedPrefs.setData(activity, SharedPrefs.keyAdminDetails, strJson);
            }
        }

        if (!SharedData.adminData.getApp_home_notice().isEmpty()) {
            binding.bettingStatusLy.setVisibility(View.GONE);
        } else {
            binding.bettingStatusLy.setVisibility(View.GONE);
        }
        // The same WhatsApp number fills both contact text views.
        binding.waContactMoTv.setText(SharedData.adminData.getWhatsapp_number());
        binding.teleContactMoTv.setText(SharedData.adminData.getWhatsapp_number());
        if (SharedData.adminData.getApp_home_notice().isEmpty()) {
            binding.noticeTv.setVisibility(View.GONE);
        } else {
            binding.noticeTv.setVisibility(View.VISIBLE);
        }
        binding.noticeTv.setText(SharedData.adminData.getApp_home_notice());
        binding.noticeTv.setSelected(true);
        // The market request is made only after the admin data is handled; when the admin response
        // fails, the admin data stored earlier is shown.
        MarketListRepo.getMarketDetailsList(this);
    }
}
