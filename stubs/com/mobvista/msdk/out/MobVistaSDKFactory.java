// Stand-in for the Mobvista MSDK, which no registry serves: its app wall has no offers, so there is
// nothing to preload.
package com.mobvista.msdk.out;

import java.util.Map;

public class MobVistaSDKFactory {
    private static final MobVistaSDK SDK = new MobVistaSDK();

    public static MobVistaSDK getMobVistaSDK() {
        return SDK;
    }

    public static class MobVistaSDK {
        public void preload(Map<String, Object> properties) {
        }
    }
}
