/*
 * Base of each network's rewarded video. Subclasses supply the name, tag, unit lookup, readiness
 * check and play, and call the on-hooks as their network reports events; the base forwards each
 * one to the current listener. loadVideoAd marks the start of a load and onLoadFailed ends it.
 * With no listener set, or after onDestroy, events are dropped.
 */
package com.ad.video;

import android.app.Activity;

/**
 * One network's rewarded video for a placement: it loads, plays and reports each step to its
 * listener. A load counts as timed out after LOAD_TIMEOUT.
 */
public abstract class VideoAdData {
    public static final Platforms platforms = new Platforms();
    /**
     * Companion holds the type names, and platforms holds the network names that getType compares.
     */
    public static final TypeNames Companion = new TypeNames();
    static final long LOAD_TIMEOUT = 30_000L;

    /** The networks' names. */
    public static final class Platforms {
        public String getFacebookName() {
            return "facebook";
        }

        public String getMobPowerName() {
            return "mobpower";
        }
    }

    /** The two kinds of video reward: type A for Facebook's videos, B for the others. */
    public static final class TypeNames {
        public String getTypeA() {
            return "A";
        }

        public String getTypeB() {
            return "B";
        }
    }

    protected final Activity activity;
    private final String placeId;
    private String platformName;
    private boolean loading;
    private long loadStartedAt;
    private LoadVideoAdListener listener;

    public VideoAdData(Activity activity, String placeId) {
        this.activity = activity;
        this.placeId = placeId;
    }

    public String getAdUnitId() {
        return getUnitId(placeId);
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getType() {
        // Only the Facebook platform name gives A; any other name, or none set, gives B.
        return platforms.getFacebookName().equals(platformName) ? Companion.getTypeA() : Companion.getTypeB();
    }

    public void setListener(LoadVideoAdListener listener) {
        this.listener = listener;
    }

    public abstract String getName();

    public abstract String getTAG();

    public abstract String getUnitId(String placeId);

    public abstract boolean canPlay();

    public abstract void play();

    /** Starts a load; the network's answer ends it. */
    public void loadVideoAd() {
        setLoading(true);
        loadStartedAt = System.currentTimeMillis();
    }

    public void onDestroy() {
        listener = null;
    }

    /** The network has a unit for this placement. */
    public boolean isEnabled() {
        // Relies on getUnitId returning null when the network has no unit for the placement.
        return getAdUnitId() != null;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoadTimedOut() {
        // Only a load still in progress can time out, and only after more than 30000 ms: a load
        // started at 0 is not timed out when checked at 30000, but is at 30001.
        return loading && System.currentTimeMillis() - loadStartedAt > LOAD_TIMEOUT;
    }

    public void onLoadSuccess() {
        if (listener != null) {
            listener.onRewardedVideoAdLoaded(this);
        }
    }

    public void onLoadFailed(String msg) {
        // Loading is cleared before the listener is told, so the listener already sees the load as
        // ended.
        setLoading(false);
        if (listener != null) {
            listener.onRewardedVideoAdFailedToLoad(this, msg);
        }
    }

    public void onVideoStart() {
        if (listener != null) {
            listener.onRewardedVideoAdOpened(this);
        }
    }

    public void onReward() {
        if (listener != null) {
            listener.onRewarded(this);
        }
    }

    public void onVideoClose() {
        if (listener != null) {
            listener.onRewardedVideoAdClosed(this);
        }
    }
}
