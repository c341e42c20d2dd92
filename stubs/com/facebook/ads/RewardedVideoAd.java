// Stand-in for Facebook Audience Network 4.x, which no registry serves: a rewarded video that loads
// at once (reported on the main thread) and, shown, plays to the end, has its reward confirmed by
// the server and closes.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RewardedVideoAd implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private S2SRewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    /**
     * Ignored here, so no user or currency reaches any server.
     */
    public void setRewardData(RewardData data) {
    }

    public void setAdListener(S2SRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            // Completion, the server reward and closing all fire at once on show, with no
            // playback.
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardServerSuccess();
            listener.onRewardedVideoClosed();
        }
        return true;
    }

    @Override
    public void destroy() {
        listener = null;
        loaded = false;
    }
}
