// Stand-in for the Batmobi MNT SDK, which no registry serves: an ad with the stand-in's texts.
package com.mnt;

import java.util.Collections;
import java.util.List;

public class Ad {
    public static final String AD_CREATIVE_SIZE_1200x627 = "1200x627";

    public List<String> getCreatives(String size) {
        return Collections.emptyList();
    }

    public String getIcon() {
        return null;
    }

    public String getName() {
        return "Sponsored";
    }

    public String getDescription() {
        return "An ad of the network";
    }

    public String getAdCallToAction() {
        return "Open";
    }
}
