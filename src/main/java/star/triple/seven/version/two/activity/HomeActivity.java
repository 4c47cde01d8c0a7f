/*
 * Runs the main screen. On creation it restores the cached profile, shows the balance and asks
 * UserRepo for the user details. Their arrival, or the cached copy, sets SharedData.userData,
 * posts the push token when the data is fresh, attaches the first tab and enables tab switching.
 * The static walletTv lets other screens call reload() to repaint the balance from
 * SharedData.profileDetails. The popup menu opens the other screens, and logout wipes the stored
 * session and restarts from the splash screen.
 */
package star.triple.seven.version.two.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.databinding.ActivityHomeBinding;
import star.triple.seven.version.two.fragment.HomeFragment;
import star.triple.seven.version.two.fragment.MyProfileFragment;
import star.triple.seven.version.two.model.UserData;
import star.triple.seven.version.two.model.data.ProfileData;
import star.triple.seven.version.two.model.details.PushTokenDetails;
import star.triple.seven.version.two.model.details.UserDetails;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.PushTokenRepo;
import star.triple.seven.version.two.mvvm.main.UserRepo;

/**
 * Hosts HomeFragment and MyProfileFragment as two tabs under a bar with the wallet balance and a
 * menu. HomeFragment's chain needs SharedData.userData, so the tabs are attached only once the
 * user details have arrived (or were cached by an earlier start).
 */
public class HomeActivity extends AppCompatActivity implements UserRepo.ApiCallback, PushTokenRepo.ApiCallback, PopupMenu.OnMenuItemClickListener {

    private static final String TAG = "HomeActivity";

    ActivityHomeBinding binding;
    Gson gson = new Gson();

    // Static so that HomeFragment can update them from its profile response.
    public static TextView walletTv;
    public static LinearLayout wallerLy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // These are set before reload() so that the cached balance can be shown at once.
        walletTv = binding.walletTv;
        wallerLy = binding.wallerLy;

        // The cache is read only when no profile is held in memory, so a copy already loaded by
        // another screen is kept.
        if (SharedData.profileDetails == null && !SharedPrefs.getData(this, SharedPrefs.keyProfileDetails).isEmpty()) {
            SharedData.profileDetails = gson.fromJson(SharedPrefs.getData(this, SharedPrefs.keyProfileDetails), ProfileData.class);
        }
        reload();

        binding.menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new PopupMenu is built on each tap, anchored to the tapped button, and its
                // clicks go to onMenuItemClick.
                PopupMenu popupMenu = new PopupMenu(HomeActivity.this, v);
                popupMenu.getMenuInflater().inflate(R.menu.menu_home, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(HomeActivity.this);
                popupMenu.show();
            }
        });

        // The answer arrives later in userResponse, so the tab container stays empty and the tabs
        // do nothing until then.
        UserRepo.userDetails(SharedPrefs.getData(this, SharedPrefs.keyUserID), this);
    }

    /**
     * Shows the balance of SharedData.profileDetails, e.g. "₹500".
     */
    public static void reload() {
        // This does nothing until onCreate has set walletTv and a profile is known, so other
        // screens may call it at any time.
        if (walletTv != null && SharedData.profileDetails != null) {
            walletTv.setText(walletTv.getContext().getString(R.string.rs) + SharedData.profileDetails.getMember_wallet_balance());
        }
    }

    @Override
    public void userResponse(UserDetails data, String error) {
        // The request can finish after this activity is destroyed. In that case no state is
        // changed and no fragment is committed.
        if (isDestroyed()) {
            return;
        }
        // Fresh details are cached as JSON for later starts. Only on this path is the push token
        // posted; the cached fallback below skips it.
        if (error.isEmpty() && data != null && data.getUserData() != null) {
            SharedData.userData = data.getUserData();
            SharedPrefs.setData(this, SharedPrefs.keyUserDetails, gson.toJson(SharedData.userData));
            postPushToken();
        } else if (!SharedPrefs.getData(this, SharedPrefs.keyUserDetails).isEmpty()) {
            // Falls back to the user details cached by an earlier start.
            SharedData.userData = gson.fromJson(SharedPrefs.getData(this, SharedPrefs.keyUserDetails), UserData.class);
        } else {
            // With neither fresh nor cached details the method returns before the tabs are
            // attached, because HomeFragment needs SharedData.userData.
            SharedData.toastError(this, error);
            return;
        }

        // After a recreation the FragmentManager may already hold a restored tab. A new
        // HomeFragment is added only into an empty container.
        if (getSupportFragmentManager().findFragmentById(R.id.homeContainer) == null) {
            showTab(new HomeFragment());
        }
        // The listeners are set here rather than in onCreate, so no tab can open before userData
        // exists. Each listener skips the replace when its own tab is already showing.
        binding.homeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(getSupportFragmentManager().findFragmentById(R.id.homeContainer) instanceof HomeFragment)) {
                    showTab(new HomeFragment());
                }
            }
        });
        binding.profileTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(getSupportFragmentManager().findFragmentById(R.id.homeContainer) instanceof MyProfileFragment)) {
                    showTab(new MyProfileFragment());
                }
            }
        });
    }

    void showTab(Fragment fragment) {
        // commitAllowingStateLoss lets the asynchronous response commit even after the state has
        // been saved. The cost is that such a change may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.homeContainer, fragment).commitAllowingStateLoss();
    }

    /**
     * The device token comes from Firebase Messaging. Without a configured Firebase app (no
     * google-services values) there is no token, and nothing is posted.
     */
    void postPushToken() {
        // The member id is read before the asynchronous token call, so the listener posts for the
        // member known at this point.
        String memberId = SharedData.userData.getUser_id();
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    // A failed task or a null token posts nothing and shows no message.
                    if (task.isSuccessful() && task.getResult() != null) {
                        PushTokenRepo.postDeviceToken(memberId, task.getResult(), HomeActivity.this);
                    }
                }
            });
        } catch (IllegalStateException e) {
            Log.e(TAG, "No push token: " + e.getMessage());
        }
    }

    @Override
    public void pushTokenResponse(PushTokenDetails data, String error) {
        // The reply is only logged; neither outcome changes any state or the screen.
        Log.e(TAG, "pushTokenResponse: " + (data != null ? data.getStatus() : error));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // Logout is handled apart from the other items because it ends this activity instead of
        // opening another screen.
        if (id == R.id.menuLogout) {
            logout();
            return true;
        }
        Class<?> screen;
        if (id == R.id.menuProfile) {
            screen = ProfileActivity.class;
        } else if (id == R.id.menuWallet) {
            screen = MyWalletActivity.class;
        } else if (id == R.id.menuFunds) {
            screen = FundActivity.class;
        } else if (id == R.id.menuBids) {
            screen = MyBidsActivity.class;
        } else if (id == R.id.menuNotifications) {
            screen = NotificationActivity.class;
        } else if (id == R.id.menuNoticeBoard) {
            screen = NoticeBoardActivity.class;
        } else if (id == R.id.menuEnquiry) {
            screen = EnquiryActivity.class;
        } else if (id == R.id.menuTransactions) {
            screen = ResultActivity.class;
        } else if (id == R.id.menuWebsite) {
            screen = WebActivity.class;
        } else {
            // Returning false tells the PopupMenu that this item was not handled here.
            return false;
        }
        startActivity(new Intent(this, screen));
        // This is the same fade pair the screens use in their own finish(), so opening and closing
        // look alike.
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
        return true;
    }

    /**
     * Clears the saved session, so that the splash screen (and every later start) goes to
     * registration.
     */
    void logout() {
        // The stored prefs and the in-memory data are cleared before the splash screen starts, so
        // it finds no saved user.
        SharedPrefs.clearPrefs(this);
        SharedData.clearData();
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK drops every screen of the task, so Back cannot return
        // to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
        finish();
    }
}
