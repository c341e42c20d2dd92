// Stand-in for the Fyber Ads SDK, which no registry serves, under the name the code gives it: the
// adapter of a rewarded-video waterfall.
package com.fyber.ads.videos;

import mediation.base.AdFormat;
import mediation.base.AdapterBase;
import mediation.model.AdSource;

public class a_2 extends AdapterBase<a_2, Object> {
    public a_2(String placementId, AdSource<Object> adSource) {
        super(placementId, adSource);
    }

    @Override
    public AdFormat getAdFormat() {
        return AdFormat.REWARDED_VIDEO;
    }
}
