/*
 * Keeps one list of video ads per placement id, a FacebookVideoData first and a MobPowerVideoData
 * second, and reports which of them can play. preload replaces a placement's list and starts every
 * ad loading. ready walks the list in that order, so the Facebook ad is chosen whenever both can
 * play.
 */
package com.ad.video;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Loads each network's video for a placement ahead of its play, Facebook first. */
public final class VideoAdLoader {
    private static final Map<String, List<VideoAdData>> loaded = new ConcurrentHashMap<>();

    /** Loads the app's video placement. */
    public void load(Activity activity) {
        preload(activity, AdPlacements.INSTANCE.getVideoPlacementId());
    }

    public static void preload(Activity activity, String placeId) {
        List<VideoAdData> ads = new ArrayList<>();
        ads.add(new FacebookVideoData(activity, placeId));
        ads.add(new MobPowerVideoData(activity, placeId));
        // The new list goes into the map before the old ads are destroyed, so a later ready for
        // this placement finds only the new ads; a repeated preload restarts both loads.
        List<VideoAdData> old = loaded.put(placeId, ads);
        if (old != null) {
            for (VideoAdData ad : old) {
                ad.onDestroy();
            }
        }
        for (VideoAdData ad : ads) {
            ad.loadVideoAd();
        }
    }

    /** The first video of the placement that can play now, or null. */
    static VideoAdData ready(String placeId) {
        List<VideoAdData> ads = loaded.get(placeId);
        if (ads != null) {
            for (VideoAdData ad : ads) {
                if (ad.canPlay()) {
                    return ad;
                }
            }
        }
        return null;
    }
}
