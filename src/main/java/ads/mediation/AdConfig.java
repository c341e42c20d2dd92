/*
 * Static settings for the mediation layer: placement keys, the network types to try, optional
 * placement id maps and the global listener. preloadAll, showAny and isAnyLoaded walk
 * placementKeys in order. Each of them gets the key's adapter from AdManager, which creates and
 * loads the adapter on first use.
 */
package ads.mediation;

import android.text.TextUtils;

import java.util.Map;

public class AdConfig {
    public static final int TYPE_FACEBOOK = 2;
    public static final int TYPE_ADMOB = 3;

    public static boolean testMode = false;

    /**
     * When this is null or empty, all three helpers do nothing, and showAny and isAnyLoaded return
     * false.
     */
    public static String[] placementKeys = null;

    /**
     * The order here sets the fallback order of networks inside each MultiAdapter. TYPE_FACEBOOK
     * and TYPE_ADMOB are the values the factory accepts.
     */
    public static int[] adTypes = null;

    public static Map<String, String> facebookPlacementIds = null;
    public static Map<String, String> admobPlacementIds = null;

    private static boolean initialized = false;
    private static AdConfig.Listener factory = null;

    private static AdAdapterListener globalListener;

    public static void preloadAll() {
        if (placementKeys != null && placementKeys.length != 0) {
            String[] keys = placementKeys;
            int count = keys.length;

            for(int i = 0; i < count; ++i) {
                String s = keys[i];
                // Only non-empty keys are preloaded. A key whose adapter already holds an ad, or
                // has not failed, is left alone.
                if (!TextUtils.isEmpty(s)) {
                    AdManager.getInstance().getAdapter(s).reloadIfFailed();
                }
            }
        }

    }

    public static boolean showAny() {
        if (placementKeys != null && placementKeys.length != 0) {
            String[] keys = placementKeys;
            int count = keys.length;

            for(int i = 0; i < count; ++i) {
                String pk = keys[i];
                // Stops at the first placement whose show succeeds. With keys {a, b} and a shown,
                // b is never asked.
                boolean s = AdManager.getInstance().getAdapter(pk).show();
                if (s) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    public static boolean isAnyLoaded() {
        if (placementKeys != null && placementKeys.length != 0) {
            String[] keys = placementKeys;
            int count = keys.length;

            for(int i = 0; i < count; ++i) {
                String pk = keys[i];
                boolean s = AdManager.getInstance().getAdapter(pk).isAdLoaded();
                if (s) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    public static void setGlobalListener(AdAdapterListener l) {
        globalListener = l;
    }

    public static AdAdapterListener getGlobalListener() {
        return globalListener;
    }

    public interface Listener {
    }
}
