// Stand-in for the Batmobi MNT SDK, which no registry serves: a load request.
package com.mnt;

import android.content.Context;

public final class MntBuild {
    final int count;
    final IAdListener listener;

    private MntBuild(Builder builder) {
        count = builder.count;
        listener = builder.listener;
    }

    public static final class Builder {
        private final IAdListener listener;
        private int count = 1;

        public Builder(Context context, String placementId, int type, IAdListener listener) {
            this.listener = listener;
        }

        public Builder setAdsNum(int count) {
            this.count = count;
            return this;
        }

        public Builder setCreatives(String size) {
            return this;
        }

        public MntBuild build() {
            return new MntBuild(this);
        }
    }
}
