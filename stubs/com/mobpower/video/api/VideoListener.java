// Stand-in for the MobPower video SDK, which no registry serves: a rewarded video's events (method
// names as the call sites identify them).
package com.mobpower.video.api;

import com.mobpower.api.AdError;

public interface VideoListener {
    void onAdClose(VideoResult result);

    void onAdError(AdError error);

    void onADS2SCallback(boolean success);

    void onAdVideoStart();

    void onAdVideoComplete();

    void onVideoResume();

    void onAdClicked();

    void onAdLoaded();

    void onVideoPause();
}
