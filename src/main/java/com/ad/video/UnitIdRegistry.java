package com.ad.video;

import java.util.HashMap;
import java.util.Map;

/** Each network's video unit for each placement. */
public final class UnitIdRegistry {
    public static final UnitIdRegistry registry = new UnitIdRegistry();

    private final Map<String, String> facebookUnitIds = new HashMap<>();
    private final Map<String, String> mobPowerUnitIds = new HashMap<>();

    private UnitIdRegistry() {
        facebookUnitIds.put(AdPlacements.INSTANCE.getVideoPlacementId(), "video-facebook");
        mobPowerUnitIds.put(AdPlacements.INSTANCE.getVideoPlacementId(), "video-mobpower");
    }

    public Map<String, String> getFacebookUnitIds() {
        return facebookUnitIds;
    }

    public Map<String, String> getMobPowerUnitIds() {
        return mobPowerUnitIds;
    }
}
