/*
 * Serves two roles. The shared registry, built by the private constructor, fills each network's
 * unit map for the app's placement. Screen instances, built with a placement id, poll for that
 * placement's video and then play it. setListener must come before load, because load calls the
 * listener at once. Polling runs on the main looper every half second until a video is ready or
 * onDestroy is called.
 */
package com.ad.video;

import android.os.Handler;
import android.os.Looper;

import com.wallet.money.Const;
import com.wallet.money.RewardVideoAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Each network's video unit for each placement (the registry); an instance is a screen's wait for
 * a placement's video, which it then plays as a reward video of its own.
 */
public final class UnitIdRegistry {
    public static final UnitIdRegistry registry = new UnitIdRegistry();
    public static final Companion Companion = new Companion();
    private static final long CHECK_INTERVAL = 500L;

    public static final class Companion {
        /** The app's video is loaded and can play at once. */
        public boolean isAdCached() {
            return UnitIdRecord.Companion.isPreLoadFinish(AdPlacements.INSTANCE.getVideoPlacementId());
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String placeId;
    private VideoAdListener listener;
    private boolean destroyed;
    /**
     * Reports the load once and then stops reposting, so onAdLoaded fires at most once per load;
     * when the video is already there, it fires inside load itself.
     */
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (destroyed) {
                return;
            }
            if (UnitIdRecord.Companion.isPreLoadFinish(placeId)) {
                listener.onAdLoaded(null);
            } else {
                handler.postDelayed(this, CHECK_INTERVAL);
            }
        }
    };

    public UnitIdRegistry(String placeId) {
        this.placeId = placeId;
    }

    public void setListener(VideoAdListener listener) {
        this.listener = listener;
    }

    /** Tells the listener once the placement's video has loaded. */
    public void load() {
        listener.onAdRequested(null);
        // The first check runs right away rather than after 500 ms.
        check.run();
    }

    /** Plays the video as the screen's own reward video. */
    public void play() {
        // The reward amount comes from Const, and a failure is passed on with the network's
        // message.
        new RewardVideoAd().play(placeId, new VideoAdListener() {
            @Override
            public void onFailed(VideoAdData data, String msg) {
                listener.onAdFailed(data, msg);
            }

            @Override
            public void onShown(VideoAdData data) {
                // A network's shown event is passed on as both shown and impression.
                listener.onAdShown(data);
                listener.onAdImpression(data);
            }

            @Override
            public void onClosed(VideoAdData data) {
                listener.onAdClosed(data);
            }
        }, Const.Companion.getVideoReward(), null);
    }

    /** The wait goes on while the screen is paused; the video plays once it is back. */
    public void onPause() {
    }

    /** Stops waiting; a video already playing goes on. */
    public void onDestroy() {
        destroyed = true;
        // Both steps matter: removeCallbacks drops the queued check, and the flag stops any later
        // run from firing or reposting.
        handler.removeCallbacks(check);
    }

    private final Map<String, String> facebookUnitIds = new HashMap<>();
    private final Map<String, String> mobPowerUnitIds = new HashMap<>();

    /**
     * Only the shared registry fills these maps; screen instances keep them empty.
     */
    private UnitIdRegistry() {
        facebookUnitIds.put(AdPlacements.INSTANCE.getVideoPlacementId(), "video-facebook");
        mobPowerUnitIds.put(AdPlacements.INSTANCE.getVideoPlacementId(), "video-mobpower");
    }

    public Map<String, String> getFacebookUnitIds() {
        return facebookUnitIds;
    }

    public Map<String, String> getMobPowerUnitIds() {
        return mobPowerUnitIds;
    }
}
