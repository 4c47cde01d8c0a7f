/*
 * Stores app data as strings in the default SharedPreferences under the fixed keys declared here.
 * getData and setData read and write one key each, and clearPrefs blanks the login-related keys on
 * logout.
 */
package star.triple.seven.version.two.mvvm.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefs {


    public static String keyIsLoggedIn = "keyIsLoggedIn";
    public static String keyLoginDetails = "keyLoginDetails";
    public static String keyAdminDetails = "keyAdminDetails";
    public static String keyUserDetails = "keyUserDetails";
    public static String keyUserID = "keyUserId";
    public static String keyProfileDetails = "keyProfileDetails";

    /**
     * A missing key returns "", so callers cannot tell a never-stored key from one cleared by
     * clearPrefs.
     */
    public static String getData(Activity context, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(key, "");
    }

    /**
     * apply updates the in-memory preferences immediately and writes to disk in the background, so
     * a getData right after sees the new value.
     */
    public static void setData(Activity context, String key, String data) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, data);
        editor.apply();
    }

    /**
     * The keys are overwritten with "" rather than removed; keyAdminDetails, keyUserDetails and
     * keyUserID keep their values.
     */
    public static void clearPrefs(Activity context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(keyIsLoggedIn, "");
        editor.putString(keyLoginDetails, "");
        editor.putString(keyProfileDetails, "");
        editor.apply();
    }

}
