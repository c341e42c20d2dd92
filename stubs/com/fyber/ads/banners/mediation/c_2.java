// Stand-in for the Fyber Ads SDK, which no registry serves, under the name the code gives it: a
// loaded banner.
package com.fyber.ads.banners.mediation;

import android.view.View;

public class c_2 {
    private final View view;

    public c_2(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
