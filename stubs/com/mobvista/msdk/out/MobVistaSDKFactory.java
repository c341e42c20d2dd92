// Stand-in for the Mobvista MSDK, which no registry serves: the SDK keeps the wall units it was
// asked to preload.
package com.mobvista.msdk.out;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobVistaSDKFactory {
    private static final MobVistaSDK SDK = new MobVistaSDK();

    public static MobVistaSDK getMobVistaSDK() {
        return SDK;
    }

    public static class MobVistaSDK {
        private final List<Map<String, Object>> preloaded = new ArrayList<>();

        public void preload(Map<String, Object> properties) {
            preloaded.add(properties);
        }
    }
}
