/*
 * Holds a network's banner settings as a string map; toString prints the map, or "null" when the
 * field is null.
 */
package mediation.banner;

import java.util.Map;

/** A network's banner settings. */
public class NetworkConfig {
    private Map<String, String> settings;

    @Override
    public String toString() {
        return String.valueOf(settings);
    }
}
