/*
 * Adapts the video layer's LoadVideoAdListener to a screen's VideoAdListener, mapping each load,
 * open, close and reward event to its counterpart. isAdReady and play only pass the placement on;
 * each play uses a new VideoAd, with videoType and gameType passed through unchanged.
 */
package com.wallet.money;

import com.ad.video.LoadVideoAdListener;
import com.ad.video.UnitIdRecord;
import com.ad.video.VideoAdData;
import com.ad.video.VideoAdListener;

/** Plays a placement's rewarded video for a screen, through VideoAd, which tells the server. */
public final class RewardVideoAd {

    /** A video of the placement has loaded and can play. */
    public static boolean isAdReady(String placementId) {
        return UnitIdRecord.Companion.isPreLoadFinish(placementId);
    }

    public void play(String placementId, VideoAdListener listener, int videoType, String gameType) {
        new VideoAd().playVideo(placementId, new LoadVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded(VideoAdData data) {
                listener.onLoaded(data);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(VideoAdData data, String msg) {
                listener.onFailed(data, msg);
            }

            @Override
            public void onRewardedVideoAdOpened(VideoAdData data) {
                listener.onShown(data);
            }

            @Override
            public void onRewardedVideoAdClosed(VideoAdData data) {
                listener.onClosed(data);
            }

            @Override
            public void onRewarded(VideoAdData data) {
                listener.onRewarded(data);
            }

            // A play that found nothing ready is reported as a failure with a fixed message, so a
            // screen handles both cases in onFailed.
            @Override
            public void onPlayFail(VideoAdData data) {
                listener.onFailed(data, "No video is ready");
            }
        }, videoType, gameType);
    }
}
