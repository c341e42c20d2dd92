// Stand-in for the Pollfish survey SDK, which no registry serves: no survey panel is ever shown, so
// there is nothing to hide.
package com.pollfish.main;

public class PollFish {
    public static void hide() {
    }
}
