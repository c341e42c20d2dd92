// Stand-in for the Batmobi MNT SDK, which no registry serves: loaded native ads; a registered view reports its clicks.
package com.mnt;

import android.view.View;

import java.util.List;

public class MntNative {
    private final List<Ad> ads;
    private final IAdListener listener;

    MntNative(List<Ad> ads, IAdListener listener) {
        this.ads = ads;
        this.listener = listener;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void registerView(View view, Ad ad) {
        view.setOnClickListener(v -> listener.onAdClicked());
    }

    public void clean() {
    }
}
