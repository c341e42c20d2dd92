// Stand-in for the Batmobi MNT SDK, which no registry serves: the kinds of ad.
package com.mnt;

public enum MntAdType {
    NATIVE(1);

    private final int type;

    MntAdType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
