// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: an app-install native ad with the
// stand-in's texts and no images.
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

public class NativeAppInstallAd extends NativeAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    /**
     * Fixed texts, no icon and no images here; the real ad gives the network's assets.
     */
    public CharSequence getHeadline() {
        return "Sponsored app";
    }

    public CharSequence getBody() {
        return "An app that the ad network promotes";
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public CharSequence getCallToAction() {
        return "Install";
    }

    public List<NativeAd.Image> getImages() {
        return Collections.emptyList();
    }

    @Override
    public void destroy() {
    }
}
