// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: an ad request; its
// network extras only matter to the real networks.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    public static final class Builder {
        /**
         * Drops the adapter and its extras here; the real builder keeps them for that adapter's
         * request.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
