// Stand-in for the OneSignal push SDK (com.onesignal.debug): its log levels.
package com.onesignal.debug;

public enum LogLevel {
    NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
}
