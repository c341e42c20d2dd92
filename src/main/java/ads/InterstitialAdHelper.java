package ads;

/** Loads the interstitial ads; the ad placements join with the ads' own issue. */
public final class InterstitialAdHelper {

    public static void load() {
    }
}
