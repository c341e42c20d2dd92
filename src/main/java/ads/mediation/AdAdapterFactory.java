/*
 * Maps an AdConfig type constant to a new interstitial adapter for the given placement name. Any
 * other constant yields null, which MultiAdapter skips.
 */
package ads.mediation;

import android.content.Context;

public class AdAdapterFactory {

    public AdAdapter b(Context context, int adType, String adName) {
        AdAdapter adapter = null;
        switch (adType) {
            case AdConfig.TYPE_ADMOB:
                adapter = new AdMobInterstitialAdapter(context, adName);
                break;
            case AdConfig.TYPE_FACEBOOK:
                adapter = new FacebookInterstitialAdapter(context, adName);
                break;
        }
        return adapter;
    }
}
