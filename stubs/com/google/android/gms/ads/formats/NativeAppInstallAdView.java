// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: the view that an app-install ad
// is bound to.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAppInstallAdView extends FrameLayout {
    public NativeAppInstallAdView(Context context) {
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

    public void setIconView(View view) {
    }

    /**
     * All setters do nothing here; the real view registers these views to track clicks.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
