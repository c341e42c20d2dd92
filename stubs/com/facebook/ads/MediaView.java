// Stand-in for Facebook Audience Network 4.x, which no registry serves: the view of an ad's video or image; it plays
// nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    /**
     * These do nothing here.
     */
    public void setListener(MediaViewListener listener) {
    }

    public void setNativeAd(NativeAd ad) {
    }

    public void destroy() {
    }
}
