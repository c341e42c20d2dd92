/*
 * Holds the ad switches and, for each network, a map from every placement in PLACEMENTS to a unit
 * name built from the network and the placement.
 */
package adcore;

import java.util.HashMap;
import java.util.Map;

/**
 * The native-ad networks' units for each placement. The publisher's real unit ids are not in the
 * source: these name the network and the placement.
 */
public final class AdConfig {
    public static final String[] PLACEMENTS = {
            "NATIVE_FS_GAMEEND", "NATIVE_BANNER_MAINPAGE", "NATIVE_MEDIUM_COOLDOWN", "NATIVE_INFOR_MAINPAGE"};

    public static boolean isTestMode = false;
    public static boolean videoSoundEnabled = true;
    /**
     * Static fields are initialised in textual order, so these run after PLACEMENTS and units()
     * sees the filled array.
     */
    public static Map<String, String> facebookPlacements = units("facebook");
    public static Map<String, String> admobPlacements = units("admob");
    public static Map<String, String> mobvistaPlacements = units("mobvista");
    public static Map<String, String> batPlacements = units("bat");

    private static Map<String, String> units(String network) {
        Map<String, String> units = new HashMap<>();
        for (String placement : PLACEMENTS) {
            // For example, "admob" and "NATIVE_BANNER_MAINPAGE" give
            // "admob-native_banner_mainpage".
            units.put(placement, network + "-" + placement.toLowerCase());
        }
        return units;
    }
}
