package com.ad.video;

/** A screen's view of a rewarded video it plays. */
public interface VideoAdListener {
    void onLoaded(VideoAdData data);

    void onFailed(VideoAdData data, String msg);

    void onShown(VideoAdData data);

    void onClosed(VideoAdData data);

    void onRewarded(VideoAdData data);

    void onClicked(VideoAdData data);
}
