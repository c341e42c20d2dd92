/*
 * Abstract base record exposing an integer version and a tag array through getters.
 */
package app.netcache;

public abstract class CacheRecord {

    private int   version;
    private int[] tags;

    public final int getVersion() {
        return version;
    }

    public final int[] getTags() {
        return tags;
    }
}
