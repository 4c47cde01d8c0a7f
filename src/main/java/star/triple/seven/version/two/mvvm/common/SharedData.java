/*
 * Holds app-wide state in static fields so screens can pass the selected market, the bet being
 * built, history mode and cached account data to each other without arguments. Every field is
 * mutable and shared for the life of the process, so whichever screen writes last wins. Also wraps
 * MotionToast into error, warning and success helpers that share one font and timing. clearData
 * resets only the cached account objects.
 */
package star.triple.seven.version.two.mvvm.common;

import android.app.Activity;

import androidx.core.content.res.ResourcesCompat;

import com.google.gson.JsonObject;

import star.triple.seven.version.two.R;
import star.triple.seven.version.two.model.DelhiMarket;
import star.triple.seven.version.two.model.Market;
import star.triple.seven.version.two.model.StarLineMarket;
import star.triple.seven.version.two.model.UserData;
import star.triple.seven.version.two.model.data.AdminData;
import star.triple.seven.version.two.model.data.ProfileData;
import star.triple.seven.version.two.model.details.LoginDetails;
import star.triple.seven.version.two.utils.Constants;

import www.sanju.motiontoast.MotionToast;
import www.sanju.motiontoast.MotionToastStyle;

public class SharedData {
    /**
     * A single JsonObject instance created at class load; callers add to it in place rather than
     * replacing it.
     */
    public static JsonObject bettingData = new JsonObject();
    public static String appUpdateUrl = "";
    public static String resultChartUrl = "";
    public static Constants.PaymentMethod upiType = Constants.PaymentMethod.GPay;
    public static Constants.HistoryType selectedHistoryType = Constants.HistoryType.NONE;
    public static Constants.SpecialGameType specialGameType = Constants.SpecialGameType.NONE;
    /**
     * Selection state: which market the user picked, and flags recording whether the current flow
     * started from the Delhi or star-line lists.
     */
    public static Market selectedMarket;
    public static DelhiMarket selectedDelhiMarket;
    public static StarLineMarket selectedStarLineMarket;
    public static boolean calledFromDelhiMarket = false;
    public static boolean calledFromStarline = false;
    /**
     * Despite its upper-case name this field is not final and can be reassigned.
     */
    public static String USERID = "userid";

    /**
     * Cached account data, null until a screen fills it in. clearData resets adminData,
     * loginDetails and profileDetails; userData has no reset here.
     */
    public static ProfileData profileDetails = null;
    public static LoginDetails loginDetails = null;
    public static AdminData adminData = null;
    public static UserData userData = null;

    /**
     * An empty message is replaced by the generic text "Please try again", so a blank server
     * message still shows something.
     */
    public static void toastError(Activity context, String message) {
        if (message.isEmpty()) {
            MotionToast.Companion.darkToast(context, "Error", "Please try again", MotionToastStyle.ERROR, 80, 2000L, ResourcesCompat.getFont(context, R.font.lexend_medium));

        } else {
            MotionToast.Companion.darkToast(context, "Error", message, MotionToastStyle.ERROR, 80, 2000L, ResourcesCompat.getFont(context, R.font.lexend_medium));
        }
    }

    /**
     * The warning toast uses the WARNING style but keeps the title "Error", with the same
     * empty-message fallback as toastError.
     */
    public static void toastWarning(Activity context, String message) {
        if (message.isEmpty()) {
            MotionToast.Companion.darkToast(context, "Error", "Please try again", MotionToastStyle.WARNING, 80, 2000L, ResourcesCompat.getFont(context, R.font.lexend_medium));
        } else {
            MotionToast.Companion.darkToast(context, "Error", message, MotionToastStyle.WARNING, 80, 2000L, ResourcesCompat.getFont(context, R.font.lexend_medium));

        }
    }
    public static void toastSuccess(Activity context, String message) {
        MotionToast.Companion.darkToast(context, "Success", message, MotionToastStyle.SUCCESS, 80, 2000L, ResourcesCompat.getFont(context, R.font.lexend_medium));
    }

    /**
     * The market selections, flags and bettingData remain untouched, as does userData.
     */
    public static void clearData() {
        adminData = null;
        loginDetails = null;
        profileDetails = null;
    }

}
