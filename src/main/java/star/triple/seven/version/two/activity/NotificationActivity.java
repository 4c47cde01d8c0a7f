/*
 * Loads the user's notifications and lists them in a vertical RecyclerView. onCreate shows a
 * progress dialog and asks NotificationRepo for the notifications of the user ID kept in shared
 * preferences. The reply in notificationResponse closes the dialog and then either builds the list
 * or shows a toast, so the dialog stays up until that callback runs.
 */
package star.triple.seven.version.two.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.adapter.NotificationListAdapter;
import star.triple.seven.version.two.databinding.ActivityNotificationBinding;
import star.triple.seven.version.two.model.Notificationlist;
import star.triple.seven.version.two.model.details.NotificationData;
import star.triple.seven.version.two.mvvm.common.SharedData;
import star.triple.seven.version.two.mvvm.common.SharedPrefs;
import star.triple.seven.version.two.mvvm.main.NotificationRepo;
import star.triple.seven.version.two.utils.ProDialog;

public class NotificationActivity extends AppCompatActivity implements NotificationRepo.ApiCallback{
    ActivityNotificationBinding binding;
    ProDialog proDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        proDialog=new ProDialog(this);
        loadAppBar();
        // The dialog is shown before the request so it is visible while waiting;
        // notificationResponse is the only place that closes it.
        proDialog.ShowDialog();
        NotificationRepo.getNotificationData(SharedPrefs.getData(this, SharedPrefs.keyUserID), this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
    }

    /**
     * Sets up only the back button, whose default handling ends in finish() and so adds the fade.
     */
    public void loadAppBar(){
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void notificationResponse(NotificationData notificationData, String error) {
        proDialog.DismissDialog();
        // Unlike the PIN check, this status test ignores case. error is not checked, and any other
        // status shows "No New Notifications Found!".
        if (notificationData.getStatus().toLowerCase().equals("success"))
        {
            reloadNotificationList(notificationData.getNotificationlist());
        } else {
            SharedData.toastError(this, "No New Notifications Found!");
        }
    }

    /**
     * Creates a new adapter and layout manager on each call, with the list running top to bottom
     * and not reversed, so each reply replaces the list already shown.
     */
    void reloadNotificationList(List<Notificationlist> lists) {

        RecyclerView mRv = binding.notioListRv;

        NotificationListAdapter notifyListAdapter = new NotificationListAdapter(lists);
        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.setAdapter(notifyListAdapter);


    }

}
