/*
 * Fallback ad units per network, keyed by placement. The static block adds one interstitial entry
 * to each map, and the public maps can be changed at run time.
 */
package defaults;

import java.util.HashMap;
import java.util.Map;

import ads.InterstitialAdHelper;

/** Each network's ad unit for each placement, when the app sets none in AdConfig. */
public final class AdDefaults {
    public static Map<String, String> admobPlacementIds = new HashMap<>();
    public static Map<String, String> facebookPlacementIds = new HashMap<>();

    static {
        admobPlacementIds.put(InterstitialAdHelper.PLACEMENT, "interstitial-admob");
        facebookPlacementIds.put(InterstitialAdHelper.PLACEMENT, "interstitial-facebook");
    }
}
