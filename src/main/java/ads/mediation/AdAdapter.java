/*
 * Base for one ad source tied to a placement: the constructor looks up the placement id in the
 * subclass's map, load() resets the state flags and drops the old ad, and subclasses report ad
 * events through the notify methods. Most notify methods update the loaded, finished and failed
 * flags, and every notify method calls the adapter's own listener first and then the global
 * listener from AdConfig. refreshIfExpired and reloadIfFailed read these flags to decide whether
 * to call load() again. show() records the type in use and then delegates to showInternal.
 */
package ads.mediation;

import android.content.Context;

import java.util.Map;

public abstract class AdAdapter {
    public static String admobName = "admob";
    public static String facebookName = "facebook";

    /**
     * Thirty minutes in milliseconds: 1000 * 60 * 30 = 1,800,000. An ad loaded longer ago than
     * this counts as expired.
     */
    static long cacheTimeout = 1000 * 60 * 30;

    boolean loaded;

    long loadedTime;

    /**
     * Set by notifyLoaded and notifyFailed, and cleared by load, notifyOpened and notifyClosed.
     * refreshIfExpired reloads only while it is set.
     */
    protected boolean finished;

    protected boolean failed;

    protected Context mContext;

    AdAdapterListener listener;

    private String typeLabel = "interstitial";

    String TAG = AdAdapter.class.getSimpleName();

    String mAdType = null;

    String usedAdType = null;

    protected String mPlacementId = null;

    String pendingType = null;

    public AdAdapter(Context context, String adType) {
        this.mContext = context;
        this.mAdType = adType;

        // getPlacementMap is an overridable method called from this constructor, so it runs before
        // subclass field initializers. Overrides must rely only on static data.
        Map<String, String> ids = getPlacementMap();
        if (ids != null && adType != null) {
            // mPlacementId stays null when the map or type is null, or when the type has no entry.
            mPlacementId = ids.get(adType);
        }
    }

    public String getTypeName() {
        return typeLabel;
    }

    public String getAdapterName() {
        return getName();
    }

    public abstract String getName();

    protected abstract void destroyAd();

    protected abstract boolean showInternal();

    protected abstract Map<String, String> getPlacementMap();

    protected abstract boolean isAdLoaded();

    public String getPlacementId() {
        return mPlacementId;
    }

    public String getAdType() {
        return mAdType;
    }

    public void load() {
        this.finished = false;
        this.loaded = false;
        this.failed = false;

        // Subclasses call super.load() first, so the previous ad is released before they create a
        // new one.
        destroyAd();
    }

    public void setListener(AdAdapterListener l) {
        listener = l;
    }

    public void refreshIfExpired() {
        if (finished && isExpired()) {
            load();
        }
    }

    public void reloadIfFailed() {
        if (!isAdLoaded() && failed) {
            load();
        }
    }

    private boolean isExpired() {
        long current = System.currentTimeMillis();
        // Uses wall-clock time. For example, an ad loaded at 0 ms and checked at 1,800,001 ms is
        // expired.
        return current - loadedTime > cacheTimeout;
    }

    public final boolean show() {
        usedAdType = this.mAdType;
        return this.showInternal();
    }

    public void notifyLoaded() {
        // Only a successful load stamps loadedTime, so expiry counts from the last ad that loaded.
        loadedTime = System.currentTimeMillis();
        finished = true;
        failed = false;
        loaded = true;

        if (listener != null) {
            listener.onAdLoaded(this);
        }

        if (AdConfig.getGlobalListener() != null) {
            AdConfig.getGlobalListener().onAdLoaded(this);
        }
    }

    public void notifyFailed() {
        failed = true;
        finished = true;

        if (listener != null) {
            listener.onAdFailed(this);
        }

        if (AdConfig.getGlobalListener() != null) {
            AdConfig.getGlobalListener().onAdFailed(this);
        }
    }

    public void notifyOpened() {
        finished = false;

        if (listener != null) {
            listener.onAdOpened(this);
        }

        if (AdConfig.getGlobalListener() != null) {
            AdConfig.getGlobalListener().onAdOpened(this);
        }
    }

    public void notifyClicked() {
        if (listener != null) {
            listener.onAdClicked(this);
        }

        if (AdConfig.getGlobalListener() != null) {
            AdConfig.getGlobalListener().onAdClicked(this);
        }
    }

    public void notifyClosed() {
        finished = false;
        loaded = false;

        if (listener != null) {
            listener.onAdClosed(this);
        }

        if (AdConfig.getGlobalListener() != null) {
            AdConfig.getGlobalListener().onAdClosed(this);
        }
    }
}
