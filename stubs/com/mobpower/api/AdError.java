// Stand-in for the MobPower SDK, which no registry serves: an ad error.
package com.mobpower.api;

public final class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
