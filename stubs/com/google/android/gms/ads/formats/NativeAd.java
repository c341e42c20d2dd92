// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: a native ad and its images.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Uri getUri();
    }

    public abstract void destroy();
}
