/*
 * Shows a session-expired dialog that the user cannot cancel; its single button leaves the current
 * screen. Depending on the admin MPIN setting, the user goes to the splash screen or the MPIN
 * screen.
 */
package star.triple.seven.version.two.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.activity.MPinActivity;
import star.triple.seven.version.two.activity.SplashActivity;
import star.triple.seven.version.two.mvvm.common.SharedData;

public class SessionExpiredDialog {

    Activity activity;
    Dialog dialog;

    public SessionExpiredDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.session_expired_dialog);
        // The user cannot back out, so the logout button is the only way to close the dialog.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextView logoutBtn = dialog.findViewById(R.id.dialog_logout_btn);
        logoutBtn.setOnClickListener(v -> {
            dialog.dismiss();

            // SharedData.adminData and its MPIN flag must be loaded before the tap, or this line
            // throws. A flag of exactly '0' leads to SplashActivity, and any other value leads to
            // MPinActivity. In both cases the current activity finishes, so the user cannot return
            // to it.
            if (SharedData.adminData.getIsMpinEnable().equals("0")){
                activity.startActivity(new Intent(activity, SplashActivity.class));
                activity.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                activity.finish();
            }else {
                activity.startActivity(new Intent(activity, MPinActivity.class));
                activity.overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit);
                activity.finish();
            }
        });
    }

    public void ShowDialog(){
        dialog.show();
    }

    public void DismissDialog(){
        dialog.dismiss();
    }
}
