/*
 * Static front for android.util.Log with one default tag. The enabled flag is process-wide and on
 * by default, and it gates only d and i; warn and error always log.
 */
package util;

import android.util.Log;

/** The app's and the ad SDK's debug log. */
public final class Logger {
    private static final String TAG = "money";
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * t may be null, in which case only the message is logged.
     */
    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
