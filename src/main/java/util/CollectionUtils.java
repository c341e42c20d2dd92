/*
 * Null-safe emptiness check for maps: a null map counts as empty.
 */
package util;

import java.util.Map;

public final class CollectionUtils {

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
