// Stand-in for the Fyber Ads SDK, which no registry serves: the adapter of a rewarded-video
// waterfall.
package com.fyber.ads.videos;

import mediation.base.AdFormat;
import mediation.base.AdapterBase;
import mediation.model.AdSource;

public class RewardedVideoAdapter extends AdapterBase<RewardedVideoAdapter, Object> {
    public RewardedVideoAdapter(String placementId, AdSource<Object> adSource) {
        super(placementId, adSource);
    }

    @Override
    public AdFormat getAdFormat() {
        return AdFormat.REWARDED_VIDEO;
    }
}
