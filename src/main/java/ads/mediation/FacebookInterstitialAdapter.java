/*
 * Wraps an Audience Network InterstitialAd for one placement and forwards its callbacks to the
 * base notify methods. load() releases the previous ad, builds a new one for the placement id,
 * attaches the listener and requests an ad. After a dismissal the listener requests the next ad.
 * showInternal retries the request only after a load has failed.
 */
package ads.mediation;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Map;

import defaults.AdDefaults;

public class FacebookInterstitialAdapter extends AdAdapter {
    private InterstitialAd facebookInterstitial;

    public FacebookInterstitialAdapter(Context context, String adType) {
        super(context, adType);
        if (AdConfig.testMode) {
            // In test mode this fixed string replaces the mapped placement id.
            mPlacementId = "YOUR_PLACEMENT_ID";
        }
    }

    @Override
    public String getName() {
        return facebookName;
    }

    @Override
    protected Map<String, String> getPlacementMap() {
        // A map set on AdConfig wins over the defaults in AdDefaults.
        if (AdConfig.facebookPlacementIds != null) {
            return AdConfig.facebookPlacementIds;
        }

        return AdDefaults.facebookPlacementIds;
    }

    @Override
    protected boolean isAdLoaded() {
        return facebookInterstitial != null && facebookInterstitial.isAdLoaded();
    }

    @Override
    protected void destroyAd() {
        if (facebookInterstitial != null) {
            // Unlike the AdMob adapter, this one destroys the old ad rather than only dropping the
            // reference, before a new one is built.
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
    }

    @Override
    protected boolean showInternal() {
        boolean succ = false;
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
            succ = true;
        } else {
            // failed is set by notifyFailed and cleared by load and notifyLoaded, so a show
            // attempt reloads only after an error. The method still returns false in that case.
            if (failed && facebookInterstitial != null) {
                facebookInterstitial.loadAd();
            }
        }
        return succ;
    }

    @Override
    public void load() {
        super.load();
        // With no placement id the ad stays null, so isAdLoaded and showInternal return false.
        if (!TextUtils.isEmpty(mPlacementId)) {
            facebookInterstitial = new InterstitialAd(mContext, mPlacementId);

            // Set a listener to get notified on changes or when the user interact with the ad.
            facebookInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    notifyLoaded();
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    // Ad error callback
                    notifyFailed();
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Ad displayed callback
                    notifyOpened();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    notifyClicked();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Ad dismissed callback
                    notifyClosed();
                    // Reuses the same ad object for the next request, after notifyClosed has
                    // cleared the loaded flag.
                    facebookInterstitial.loadAd();
                }

            });

            // Request an ad
            facebookInterstitial.loadAd();
        }
    }
}
