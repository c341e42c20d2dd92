/*
 * Wraps a Google Mobile Ads InterstitialAd for one placement. load() creates a fresh ad for the
 * placement id, starts a request and attaches a listener that forwards each ad event to the base
 * notify methods. After the ad closes, the listener requests the next ad at once. showInternal
 * starts a request when the ad is neither loaded nor loading, so a failed show attempt also
 * triggers a new load. Every request adds the same extras bundle when ConsentManager reports that
 * personalized ads are not allowed.
 */
package ads.mediation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Map;

import consent.ConsentManager;
import defaults.AdDefaults;

public class AdMobInterstitialAdapter extends AdAdapter {
    private InterstitialAd interstitialAd;

    public AdMobInterstitialAdapter(Context context, String adType) {
        super(context, adType);

        if (AdConfig.testMode) {
            // When AdConfig.testMode is set, this fixed unit id replaces the one looked up from
            // the map, and load uses it.
            mPlacementId = "ca-app-pub-3940256099942544/1033173712";
        }
    }

    @Override
    public String getName() {
        return admobName;
    }

    @Override
    protected void destroyAd() {
        // Only drops the reference. The base load calls this before a new ad is created.
        if (this.interstitialAd != null) {
            this.interstitialAd = null;
        }
    }

    @Override
    protected boolean showInternal() {
        boolean succ = false;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            succ = true;
        } else if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            // Without consent only non-personalized ads are requested
            if (!ConsentManager.isPersonalizedAdsAllowed()) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            interstitialAd.loadAd(adRequestBuilder.build());
        }
        return succ;
    }

    @Override
    protected boolean isAdLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    protected Map<String, String> getPlacementMap() {
        // A placement map set on AdConfig takes precedence over the defaults in AdDefaults.
        if (AdConfig.admobPlacementIds != null) {
            return AdConfig.admobPlacementIds;
        } else {
            return AdDefaults.admobPlacementIds;
        }
    }

    @Override
    public void load() {
        super.load();
        // With a null or empty placement id no ad is created, so interstitialAd stays null and
        // showInternal and isAdLoaded report false.
        if (!TextUtils.isEmpty(mPlacementId)) {
            interstitialAd = new InterstitialAd(mContext);
            interstitialAd.setAdUnitId(mPlacementId);

            AdRequest.Builder adRequestBuilder = null;
            if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                adRequestBuilder = new AdRequest.Builder();
                if (!ConsentManager.isPersonalizedAdsAllowed()) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                }
                interstitialAd.loadAd(adRequestBuilder.build());
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    notifyLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    notifyFailed();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    notifyOpened();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    notifyClicked();
                }

                @Override
                public void onAdClosed() {
                    // notifyClosed runs first, so the flags already show no loaded ad before the
                    // next request starts.
                    notifyClosed();
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                    if (!ConsentManager.isPersonalizedAdsAllowed()) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    }
                    interstitialAd.loadAd(adRequestBuilder.build());
                }
            });
        }
    }
}
