package sdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persists install reporting data.
 *
 * <p>The following class will be used to store information about
 * the install subid and the install referrer between different starts
 * of the app</p>
 *
 */
public final class InstallPreferences {

    private SharedPreferences prefs;

    /**
     * Builds an Installation Preferences instance.
     *
     * @param context the application context.
     */
    public InstallPreferences(Context context) {
        // Both keys share one private preferences file, so the values survive app restarts.
        this.prefs = context.getSharedPreferences("FyberPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Sets the install subid value.
     *
     * @param sub   the install subid value.
     */
    public final void setInstallSubId(String sub) {
        // apply() updates memory at once and writes to disk in the background; a crash before that
        // write can lose the value.
        this.prefs.edit().putString("InstallSubId", sub).apply();
    }

    /**
     * Sets the install referrer value.
     *
     * @param referrer  the install referrer value.
     */
    public final void setInstallReferrer(String referrer) {
        this.prefs.edit().putString("InstallReferrer", referrer).apply();
    }

}
