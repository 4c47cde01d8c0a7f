// Stand-in for the MotionToast library (www.sanju.motiontoast, not served by any registry): the
// toast styles the app names.
package www.sanju.motiontoast;

/**
 * The library also has INFO, DELETE and NO_INTERNET.
 */
public enum MotionToastStyle {
    SUCCESS, ERROR, WARNING
}
