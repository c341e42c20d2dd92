/*
 * Takes a snapshot of the placement's ready video when built and works on that object only.
 * setListener and play need isReady to be true, while recycle skips a missing video.
 */
package com.ad.video;

/** One play of a placement's video: the first loaded network's; recycled, it loads the next one. */
public final class UnitIdRecord {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** A video of the placement has loaded. */
        public boolean isPreLoadFinish(String placeId) {
            return VideoAdLoader.ready(placeId) != null;
        }
    }

    private final VideoAdData data;

    public UnitIdRecord(String placeId) {
        data = VideoAdLoader.ready(placeId);
    }

    public boolean isReady() {
        return data != null;
    }

    public void setListener(LoadVideoAdListener listener) {
        data.setListener(listener);
    }

    public void play() {
        data.play();
    }

    public void recycle() {
        if (data != null) {
            // The listener is cleared first, so the old screen gets no callbacks from the new
            // load.
            data.setListener(null);
            data.loadVideoAd();
        }
    }
}
