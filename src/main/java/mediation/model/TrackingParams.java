/*
 * Turns a cache entry and its position into string tracking parameters, in a new map on each call.
 */
package mediation.model;

import java.util.HashMap;
import java.util.Map;

import app.netcache.CacheEntry;

/** The tracking parameters of a loader's cached response: its position and how it was served. */
public final class TrackingParams {

    public static Map<String, String> from(int index, CacheEntry<?, ?> entry) {
        Map<String, String> params = new HashMap<>();
        // A null entry yields an empty map, so even the index is left out.
        if (entry != null) {
            params.put("index", String.valueOf(index));
            params.put("cache_hits", String.valueOf(entry.getHits()));
            params.put("retries", String.valueOf(entry.getRetries()));
            // Now minus the entry's timestamp, taken as epoch milliseconds: a timestamp of 1000
            // read at 4500 gives age_ms 3500.
            params.put("age_ms", String.valueOf(System.currentTimeMillis() - entry.getTimestamp()));
        }
        return params;
    }
}
