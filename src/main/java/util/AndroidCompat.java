/*
 * Keeps the application context in a static field for request code, so no activity is held;
 * getContext returns null until init runs. addStatusParams in HttpRequestBuilder allows for that
 * null, while UrlFactory.create needs init to have run.
 */
package util;

import android.content.Context;
import android.os.Build;

public final class AndroidCompat {
    private static Context appContext;

    /** The SDK runs on API level 14 and above. */
    public static boolean isDeviceSupported() {
        return Build.VERSION.SDK_INT >= 14;
    }

    /** Keeps the application context for the request parameters that describe the app. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    static Context getContext() {
        return appContext;
    }
}
