/*
 * Extends the base record with key and value string arrays, each getter returning the stored array
 * without copying.
 */
package app.netcache;

public final class StringRecord extends CacheRecord {

    private String[] keys;
    private String[] values;

    public final String[] getKeys() {
        return keys;
    }

    public final String[] getValues() {
        return values;
    }
}
