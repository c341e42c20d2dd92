package util;

import android.util.Log;

/** The app's debug log, under one tag. */
public final class Logger {
    private static final String TAG = "money";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
