// Stand-in for the MotionToast library (www.sanju.motiontoast, not served by any registry): shows a
// real Android Toast reading "title: message". Style, position and font are not drawn.
package www.sanju.motiontoast;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.Toast;

public class MotionToast {

    /** Kotlin-style companion object: callers write MotionToast.Companion.darkToast(...). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** A duration above 2000 ms gives a long toast, anything else a short one. */
        public void darkToast(Activity context, String title, String message, MotionToastStyle style,
                              int position, long duration, Typeface font) {
            Toast.makeText(context, title + ": " + message,
                    duration > 2000L ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
