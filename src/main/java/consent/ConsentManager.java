/*
 * Reads consent from a stored string: only "true", in any case, allows personalised ads, and a
 * missing key reads as "false".
 */
package consent;

import com.lib.LibApp;

import dp.PrefsHelper;

/** The user's consent to personalised ads; without it, ad requests ask for non-personalised ads. */
public final class ConsentManager {
    private static final String KEY = "KEY_PERSONALIZED_ADS";

    public static boolean isPersonalizedAdsAllowed() {
        return Boolean.parseBoolean(PrefsHelper.getString(LibApp.APP, KEY, "false"));
    }
}
