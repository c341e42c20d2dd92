/*
 * Keeps one entry per type and placement in a concurrent map, so a newer result of either kind
 * replaces the older one.
 */
package core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.netcache.CacheEntry;
import sdk.request.RequestBuilder;

/**
 * The last result of each request, by type and placement. A failure is kept with max age 0 and a
 * success with max age 1, which tells the dispatcher how to replay it.
 */
public final class CacheManager {
    private final Map<String, CacheEntry<Object, RequestBuilder>> entries = new ConcurrentHashMap<>();

    private static String key(RequestBuilder request) {
        // Type "X" with placement "p1" gives the key "X:p1", so any requests that share both share
        // one entry.
        return request.getType() + ":" + request.getPlacementId();
    }

    /** The entry to replay for the request, or null when it has none or must not use the cache. */
    public CacheEntry getCached(RequestBuilder request) {
        // Any DISABLE_CACHE value, even false, turns the cache off, because only its presence is
        // checked.
        boolean useCache = request.isEnabled() && request.get("DISABLE_CACHE") == null;
        return useCache ? entries.get(key(request)) : null;
    }

    public void cacheFailure(Object result, RequestBuilder request) {
        entries.put(key(request), new CacheEntry<Object, RequestBuilder>(result).setResponse(request).setMaxAge(0));
    }

    public void cacheSuccess(Object result, RequestBuilder request) {
        entries.put(key(request), new CacheEntry<Object, RequestBuilder>(result).setResponse(request).setMaxAge(1));
    }
}
