/*
 * Holds two stateless helpers for user feedback: a short vibration and a repeating shake animation
 * on a view.
 */
package star.triple.seven.version.two.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import star.triple.seven.version.two.R;

public class Utilities {

    public static void vibratePhone(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Below API 26 nothing happens, since only the VibrationEffect path exists; from API 26
        // on, it gives a single 200 ms pulse at the default strength.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }


    public static void animateText(View view, Context context){
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_text);
        // The INFINITE repeat count keeps the shake running until the view's animation is cleared.
        animation.setRepeatCount(Animation.INFINITE);

        view.startAnimation(animation);

    }
}
