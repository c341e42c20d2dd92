/*
 * Every event has an empty default body, so an implementing screen needs no overrides, and any
 * event it does not override is dropped.
 */
package com.ad.video;

/**
 * A screen's view of a rewarded video: the events of a video it plays (RewardVideoAd), and those of
 * a video it waits for (UnitIdRegistry). A screen overrides the ones it needs.
 */
public interface VideoAdListener {
    default void onLoaded(VideoAdData data) {
    }

    /**
     * Receives load failures with the ad's message. From RewardVideoAd it also receives a play
     * that found no video, with the fixed text "No video is ready".
     */
    default void onFailed(VideoAdData data, String msg) {
    }

    default void onShown(VideoAdData data) {
    }

    default void onClosed(VideoAdData data) {
    }

    default void onRewarded(VideoAdData data) {
    }

    default void onClicked(VideoAdData data) {
    }

    default void onAdRequested(VideoAdData data) {
    }

    default void onAdLoaded(VideoAdData data) {
    }

    default void onAdFailed(VideoAdData data, String msg) {
    }

    default void onAdShown(VideoAdData data) {
    }

    default void onAdImpression(VideoAdData data) {
    }

    default void onAdClosed(VideoAdData data) {
    }
}
