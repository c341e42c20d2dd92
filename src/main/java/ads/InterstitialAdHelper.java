/*
 * Points the mediation config at the single "interstitial" placement, with AdMob and then Facebook
 * as its networks. It then initialises AdManager on the application context and preloads. The
 * config is set before both of those calls.
 */
package ads;

import com.lib.LibApp;

import ads.mediation.AdConfig;
import ads.mediation.AdManager;

/** Sets up the app's interstitial placement on AdMob, then Facebook, and loads it. */
public final class InterstitialAdHelper {
    public static final String PLACEMENT = "interstitial";

    public static void load() {
        AdConfig.placementKeys = new String[]{PLACEMENT};
        AdConfig.adTypes = new int[]{AdConfig.TYPE_ADMOB, AdConfig.TYPE_FACEBOOK};
        AdManager.init(LibApp.APP);
        AdConfig.preloadAll();
    }
}
