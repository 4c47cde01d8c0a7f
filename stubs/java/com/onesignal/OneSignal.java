// Stand-in for the OneSignal push SDK (com.onesignal), whose real code contacts OneSignal's servers
// as soon as it starts and nothing may leave this machine: it keeps the app id and does nothing else.
package com.onesignal;

import android.content.Context;

import com.onesignal.debug.LogLevel;

/**
 * Keeps the debug and notifications helpers as fixed instances, and the last app id in a static
 * field that nothing in this class resets.
 */
public final class OneSignal {
    private static final Debug debug = new Debug();
    private static final Notifications notifications = new Notifications();
    private static String appId;

    private OneSignal() {
    }

    public static Debug getDebug() {
        return debug;
    }

    public static Notifications getNotifications() {
        return notifications;
    }

    /** Only remembers the id; no connection is made. */
    public static void initWithContext(Context context, String appId) {
        OneSignal.appId = appId;
    }

    /** The id given to the last initWithContext, or null before it. */
    public static String getAppId() {
        return appId;
    }

    public static final class Debug {
        /** Nothing is logged by this stand-in. */
        public void setLogLevel(LogLevel logLevel) {
        }
    }

    public static final class Notifications {
        /** No prompt is shown and the continuation is not called. */
        public void requestPermission(boolean fallbackToSettings, Continue continuation) {
        }
    }
}
