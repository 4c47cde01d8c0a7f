// Stand-in for the OneSignal push SDK (com.onesignal): the "no continuation" value that
// OneSignal.getNotifications().requestPermission takes.
package com.onesignal;

public final class Continue {
    private static final Continue NONE = new Continue();

    private Continue() {
    }

    public static Continue none() {
        return NONE;
    }
}
