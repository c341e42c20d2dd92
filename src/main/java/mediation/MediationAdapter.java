package mediation;

import android.app.Activity;
import android.content.Context;

import app.base.AbstractBooleanOperation;
import app.netcache.NetworkAgent;

import core.Sdk;
import interstitial.AdSettings;
import requests.ShowRequest;

import mediation.base.AdFormat;
import mediation.model.AdEntry;

import java.util.concurrent.Future;

/**
 * Base for ad-network adapters. A format is supported when its provider getter returns non-null.
 * Loaders are built on the first request and reused afterwards.
 */
public abstract class MediationAdapter {

    private NetworkAgent<Boolean, com.fyber.exceptions.OperationException> rewardedLoader;
    private NetworkAgent<Boolean, com.fyber.exceptions.OperationException> interstitialLoader;
    private NetworkAgent<com.fyber.ads.banners.mediation.BannerView, com.fyber.ads.banners.mediation.BannerException> bannerLoader;

    /**
     * Returns the rewarded video ads provider used to request an ad.
     * @return the provider, or {@code null} if not supported
     */
    protected abstract AbstractBooleanOperation<? extends MediationAdapter> getRewardedProvider();

    /**
     * Returns the interstitial ads provider used to request an ad.
     * @return the provider, or {@code null} if not supported
     */
    protected abstract AdSettings<? extends MediationAdapter> getInterstitialProvider();

    /**
     * Returns the banner ads provider used to request an ad.
     * @return the provider, or {@code null} if not supported
     */
    protected abstract com.fyber.ads.banners.mediation.BannerProvider<? extends MediationAdapter> getBannerProvider();

    /**
     * Notifies the adapter of a session event.
     * @param event session event type
     */
    protected void onSessionEvent(int event) {

    }

    /**
     * Detects ad format availability for the adapter.
     * @param format The ad format to work with.
     * @return {@code true} if specified ad format is available to use with current adapter,
     *         {@code false} otherwise.
     */
    public final boolean isAvailable(AdFormat format) {
        boolean isProviderAvailable;

        // A null format throws NullPointerException here, as with any enum switch.
        switch (format) {
            case INTERSTITIAL:
                isProviderAvailable = getInterstitialProvider() != null;
                break;
            case BANNER:
                isProviderAvailable = getBannerProvider() != null;
                break;
            case REWARDED_VIDEO:
                isProviderAvailable = getRewardedProvider() != null;
                break;
            default:
                isProviderAvailable = false;
                break;
        }
        return isProviderAvailable;
    }

    /**
     * Requests an interstitial ad from the adapter.
     * @param context an instance of {@link Context}.
     * @param adEntry corresponding {@link AdEntry}.
     * @return A {@link Future} representing pending result of the running operation.
     */
    public final Future<Boolean> requestAd(Context context, AdEntry adEntry) {
        // Built once from the provider on the first call. Later calls reuse this loader.
        if (interstitialLoader == null) {
            interstitialLoader = Sdk.getInstance().loaderFor(getInterstitialProvider()).build();
        }
        return interstitialLoader.fetch(context, adEntry);
    }

    public final void showInterstitial(Activity activity, ShowRequest showRequest) {
        AdSettings<? extends MediationAdapter> adSettings = getInterstitialProvider();
        // Does nothing when interstitials are unsupported.
        if (adSettings != null) {
            adSettings.show(activity, showRequest);
        }
    }

    public final Future<Boolean> requestBannerAd(Context context, AdEntry adEntry,
                                                 NetworkAgent.ResultListener<com.fyber.ads.banners.mediation.BannerView> listener) {
        // Only the listener from the first call is attached. Listeners passed on later calls are
        // not.
        if (bannerLoader == null) {
            bannerLoader = Sdk.getInstance().bannerLoaderFor(getBannerProvider())
                    .setListener(listener)
                    .build();
        }
        return bannerLoader.fetch(context, adEntry);
    }

    /**
     * Returns null for a format whose loader no request has built yet.
     */
    public final NetworkAgent getLoader(AdFormat format) {
        switch (format) {
            case INTERSTITIAL:
                return interstitialLoader;
            case BANNER:
                return bannerLoader;
            case REWARDED_VIDEO:
                return rewardedLoader;
            default:
                return null;
        }
    }
}
