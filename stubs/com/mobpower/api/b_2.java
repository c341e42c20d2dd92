// Stand-in for the MobPower SDK, which no registry serves, under the name the code gives it: an
// ad error.
package com.mobpower.api;

public final class b_2 {
    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
