// Stand-in for the Mobvista MSDK, which no registry serves: a promoted app, with the stand-in's texts.
package com.mobvista.msdk.out;

public class Campaign {
    /** 1: a native app campaign. */
    public int getType() {
        return 1;
    }

    public String getImageUrl() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getAppName() {
        return "Promoted app";
    }

    public String getAppDesc() {
        return "An app that the ad network promotes";
    }

    public String getAdCall() {
        return "Install";
    }
}
