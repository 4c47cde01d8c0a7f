/*
 * Holds one dialog with the pro_dialog layout on a transparent window; the constructor creates it,
 * and ShowDialog and DismissDialog toggle it. It keeps the default cancelable state, so a back
 * press can close it as well.
 */
package star.triple.seven.version.two.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import star.triple.seven.version.two.R;

public class ProDialog {

    Activity activity;
    Dialog dialog;

    public ProDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.pro_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void ShowDialog(){
        dialog.show();
    }

    public void DismissDialog(){
        dialog.dismiss();
    }
}
