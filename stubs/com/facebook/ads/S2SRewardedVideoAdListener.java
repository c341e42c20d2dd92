// Stand-in for Facebook Audience Network 4.x, which no registry serves: a rewarded video's events,
// with the server-side reward.
package com.facebook.ads;

public interface S2SRewardedVideoAdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();

    void onRewardServerFailed();

    void onRewardServerSuccess();
}
