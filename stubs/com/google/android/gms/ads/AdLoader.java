// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: loads a native ad at once (reported on the
// main thread): an app-install ad when asked for one.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        // The request is ignored and no network is asked: an app-install listener always gets an
        // ad, and otherwise the ad listener gets a failure.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.appInstall != null) {
                builder.appInstall.onAppInstallAdLoaded(new NativeAppInstallAd());
            } else if (builder.listener != null) {
                builder.listener.onAdFailedToLoad(3);
            }
        });
    }

    public static final class Builder {
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstall;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstall = listener;
            return this;
        }

        /**
         * The content-ad listener is dropped here.
         */
        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
