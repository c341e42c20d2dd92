// Stand-in for the Mobvista MSDK, which no registry serves: the view of a campaign's video; it plays
// nothing.
package com.mobvista.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mobvista.msdk.out.Campaign;

public class MVMediaView extends FrameLayout {
    public MVMediaView(Context context) {
        super(context);
    }

    public void setIsAllowFullScreen(boolean allow) {
    }

    public void setNativeAd(Campaign campaign) {
    }

    public void destory() {
    }
}
