// Stand-in for the Batmobi MNT SDK, which no registry serves: loads the asked number of ads at once (reported on the main
// thread).
package com.mnt;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class MntLib {
    public static void load(MntBuild build) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<Ad> ads = new ArrayList<>();
            for (int i = 0; i < build.count; i++) {
                ads.add(new Ad());
            }
            build.listener.onAdLoadFinish(new MntNative(ads, build.listener));
        });
    }
}
