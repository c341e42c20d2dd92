// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: the view that a content ad is bound
// to.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {
    public NativeContentAdView(Context context) {
        super(context);
    }

    public void setImageView(View view) {
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setLogoView(View view) {
    }

    /**
     * All setters do nothing here; the real view registers these views to track clicks.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
