/*
 * Prints the screen that the app reaches when it starts against a live server. It builds
 * SplashActivity and steps the main looper in 100 ms slices, and whenever the current screen
 * starts another it builds that screen from the intent and makes it current. When the time runs
 * out, it walks the final window's views and prints their texts.
 */
package star.triple.seven.version.two.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import star.triple.seven.version.two.activity.SplashActivity;

/**
 * The app's start on its host here: Robolectric creates MainApp and launches SplashActivity against
 * the server at the "app.domain" setting, follows the screens it opens, and prints the one it
 * reaches with its texts. Not part of the test run; README shows the command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Allows 20 s for the first screen change. Each change resets the deadline to 5 s, so the
        // run ends 5 s after the last screen change.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // The class is loaded by the name in the intent; asSubclass throws if the class is
                // not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                end = System.currentTimeMillis() + 5000;
            }
            // Real time passes between slices so that replies from network threads can be posted
            // to the looper.
            Thread.sleep(20);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + "\n" + texts);
    }

    /**
     * Walks the tree depth first, skipping invisible views and everything under them, and appends
     * each non-empty TextView's text indented by two spaces. Buttons and EditTexts count too,
     * because they are TextViews.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
