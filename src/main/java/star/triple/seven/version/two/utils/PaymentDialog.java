/*
 * Wraps one dialog that shows the payment_dialog layout over a transparent window background;
 * callers show and hide it through ShowDialog and DismissDialog. It keeps Dialog's default
 * cancelable state, so a back press also closes it.
 */
package star.triple.seven.version.two.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import star.triple.seven.version.two.R;

public class PaymentDialog {

    Activity activity;
    Dialog dialog;

    public PaymentDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.payment_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void ShowDialog(){
        dialog.show();
    }

    public void DismissDialog(){
        dialog.dismiss();
    }
}
