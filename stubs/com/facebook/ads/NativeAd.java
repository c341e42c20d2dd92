// Stand-in for Facebook Audience Network 4.x, which no registry serves: a native ad that loads at once (reported on the
// main thread) with the stand-in's texts and image addresses; registered views report its clicks.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public final class NativeAd implements Ad {
    public enum MediaCacheFlag {
        NONE,
        ALL
    }

    public static final class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private AdListener listener;
    private boolean loaded;
    private List<View> registered;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The cache flag is ignored and every load succeeds, with no network involved.
     */
    public void loadAd(MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public Image getAdIcon() {
        return loaded ? new Image("https://ads.invalid/icon.png") : null;
    }

    public Image getAdCoverImage() {
        return loaded ? new Image("https://ads.invalid/cover.png") : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Sponsored" : null;
    }

    /**
     * Fixed texts, loaded or not, in this stub; Audience Network gives the loaded ad's own texts.
     */
    public String getAdTitle() {
        return "Sponsored";
    }

    public String getAdBody() {
        return "An ad of the audience network";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    /** Tapping any of the views reports a click. */
    public void registerViewForInteraction(View container, List<View> views) {
        registered = views;
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
    }

    public void unregisterView() {
        if (registered != null) {
            for (View view : registered) {
                view.setOnClickListener(null);
            }
            registered = null;
        }
    }

    /** Shows a plain grey image in place of the download. */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
        view.setImageDrawable(new android.graphics.drawable.ColorDrawable(Color.LTGRAY));
    }

    @Override
    public void destroy() {
        listener = null;
        loaded = false;
    }
}
