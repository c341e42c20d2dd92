// Stand-in for the Fyber Ads SDK, which no registry serves: a loaded banner.
package com.fyber.ads.banners.mediation;

import android.view.View;

public class BannerView {
    private final View view;

    public BannerView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
