package app.netcache;

import sdk.request.ParamsContainer;

/**
 * This class represents a network cache entry for the requests made with the {@link NetworkAgent}.
 * The information contained in the entry is used to determine whether the new
 * requests processed by the {@link NetworkAgent} can be responded with the value
 * in the {@link CacheEntry}. The type of the cached value is specified as a generic type
 * parameter upon the construction of the {@link CacheEntry}.
 *
 * @param <T> the type of the object being cached
 * @param <R> the type of the {@link ParamsContainer} attached to this {@link CacheEntry}
 */
public final class CacheEntry<T, R extends ParamsContainer> {

    /**
     * The value held inside of this {@link CacheEntry}
     */
    private T    value;

    /**
     * The time in milliseconds at which this entry was created
     */
    private long timestamp;

    /**
     * The last {@link ParamsContainer} used during the request processing
     */
    private R response;

    /**
     * The maximal age of this entry
     */
    private int  maxAge    = -1;

    /**
     * The number of hits into the cache using this {@link CacheEntry}
     */
    private int  hits      = 0;

    /**
     * The number of earlier entries under the same key that this entry follows
     */
    private int  retries   = 0;

    /**
     * Whether the entry is fresh or not
     */
    private boolean fresh = true;

    /**
     * Creates a new instance of {@link CacheEntry} holding a value of type T
     *
     * @param value the value to keep inside of the newly created {@link CacheEntry}
     */
    public CacheEntry(final T value) {
        this.value     = value;
        // Set once here and never updated, so it is the creation time, not the time of a hit.
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Retrieves the value stored in the entry
     *
     * @return the value stored in the entry
     */
    public final T getValue() {
        return value;
    }

    /**
     * Retrieves the timestamp in milliseconds at which this entry was created
     *
     * @return the timestamp in milliseconds at which this entry was created
     */
    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the {@link ParamsContainer} response for this entry
     *
     * @param response the {@link ParamsContainer} response for this entry
     *
     * @return  the reference to this instance to call new methods in chained manner
     */
    public final CacheEntry<T, R> setResponse(R response) {
        // Replaces any earlier container; NetworkAgent passes the container its response arrived
        // with.
        this.response = response;
        return this;
    }

    /**
     * Retrieves the {@link ParamsContainer} attached to this entry.
     *
     * @return the {@link ParamsContainer} attached to this entry
     */
    public final R getResponse() {
        return response;
    }

    /**
     * Sets the maximal age of this {@link CacheEntry}.
     *
     * @param maxAge the maximal age to set for the {@link CacheEntry}
     *
     * @return the reference to this instance to call new methods in chained manner.
     */
    public final CacheEntry<T, R> setMaxAge(final int maxAge) {
        // Any int is stored unchecked. The default is -1; NetworkAgent stores 0 on every entry it
        // creates and checks for 0 when counting retries.
        this.maxAge = maxAge;
        return this;
    }

    /**
     * Retrieves the maximal age for this {@link CacheEntry}.
     *
     * @return the maximal age for the entry
     */
    public final int getMaxAge() {
        return maxAge;
    }

    /**
     * Retrieves the number of hits into the {@link CacheEntry}
     *
     * @return the number of hits into the {@link CacheEntry}
     */
    public final int getHits() {
        return hits;
    }

    /**
     * Increments the number of hits into the cache
     *
     * @return the reference to this instance to call new methods in chained manner.
     */
    public final CacheEntry<T, R> incrementHits() {
        // Unbounded; after Integer.MAX_VALUE hits the counter wraps to a negative value.
        hits++;
        return this;
    }

    /**
     * Retrieves the number of earlier entries under the same key that this entry follows
     *
     * @return the number of retries
     */
    public final int getRetries() {
        return retries;
    }

    /**
     * Sets the number of retries
     *
     * @param retries the number of retries
     *
     * @return the reference to this instance to call new methods in chained manner.
     */
    public final CacheEntry<T, R> setRetries(final int retries) {
        // Stored as given. NetworkAgent passes the replaced entry's count plus one, so the first
        // entry under a key keeps 0.
        this.retries = retries;
        return this;
    }

    /**
     * Marks the {@link CacheEntry} as stale
     *
     * @return the reference to this instance to call new methods in chained manner.
     */
    public final CacheEntry<T, R> markStale() {
        // One-way: nothing here sets fresh back to true, so a stale entry stays stale.
        fresh = false;
        return this;
    }

    /**
     * Retrieves whether the entry is fresh or not
     *
     * @return true if the entry is fresh, false if it's stale
     */
    public final boolean isFresh() {
        return fresh;
    }
}
