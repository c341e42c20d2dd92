/*
 * Receives a placement video's events from VideoAdData, which calls them from its load, start,
 * reward and close hooks and passes itself as data.
 */
package com.ad.video;

/** What a rewarded video of a placement does, step by step. */
public interface LoadVideoAdListener {
    void onRewardedVideoAdLoaded(VideoAdData data);

    void onRewardedVideoAdFailedToLoad(VideoAdData data, String msg);

    void onRewardedVideoAdOpened(VideoAdData data);

    void onRewardedVideoAdClosed(VideoAdData data);

    void onRewarded(VideoAdData data);

    /** No video was ready; data is null. */
    void onPlayFail(VideoAdData data);
}
