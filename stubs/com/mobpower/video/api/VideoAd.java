// Stand-in for the MobPower video SDK, which no registry serves: a rewarded video that loads at
// once (reported on the main thread) and, shown, starts, plays to the end, has its reward
// confirmed by the server and closes.
package com.mobpower.video.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;


public final class VideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private VideoListener listener;
    private boolean ready;

    public VideoAd(Activity activity, String unitId) {
    }

    public void setUserId(String userId) {
    }

    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onAdVideoStart();
            listener.onAdVideoComplete();
            listener.onADS2SCallback(true);
            listener.onAdClose(new VideoResult());
        }
    }
}
