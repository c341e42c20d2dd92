/*
 * Wraps one private preferences file, lib_prefs, for string and boolean values. It also reads
 * device facts: the APK's zip comment, the network type, and whether a proxy or tunnel is in use.
 * The device checks answer null, NONE or false on failure instead of throwing.
 */
package dp;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.zip.ZipFile;

/** The library's preferences and the device facts that the login reports. */
public final class PrefsHelper {
    private static final String PREFS = "lib_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but the new value can be read at once.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * A key stored as a string throws ClassCastException when it is read as a boolean.
     */
    public static boolean getByKey(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putByKey(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The comment of the installed APK (its channel mark), or null when it has none. */
    public static String getApkComment(Context context) {
        // try-with-resources closes the APK file, and any failure, such as an unreadable path,
        // gives null.
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            return apk.getComment();
        } catch (Exception e) {
            return null;
        }
    }

    /** Keeps the printable ASCII of a device name. */
    public static String sanitize(String text) {
        // Only characters from space to tilde stay, so "Pixel™ 7 " becomes "Pixel 7".
        return text == null ? "" : text.replaceAll("[^\\x20-\\x7E]", "").trim();
    }

    /** "WIFI", "MOBILE" or another network type name, "NONE" when offline. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is present but not connected also counts as NONE.
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    public static boolean isProxy() {
        // Only the JVM proxy property is checked; an empty or missing host means no proxy.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    /** True when a tunnel interface (tun, ppp) is up. */
    public static boolean isVpn() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Matches by name prefix, so tun0 and ppp1 both count, and any error while listing
                // the interfaces answers false.
                if (nif.isUp() && (nif.getName().startsWith("tun") || nif.getName().startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
