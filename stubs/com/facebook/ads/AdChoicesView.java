// Stand-in for Facebook Audience Network 4.x, which no registry serves: the ad's AdChoices mark.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
        // Only a text label; ad and flag ignored.
        setText("AdChoices");
    }
}
