/*
 * Stores parameters in a map keyed by non-empty strings, with typed reads that return null or a
 * default instead of throwing. The map and its read-only wrapper are created together on first
 * write, so reads before any write see null or an empty map.
 */
package sdk.params;

import util.CollectionUtils;
import util.MapWrapper;
import util.Strings;
import sdk.request.ParamsContainer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ParamsMap implements ParamsContainer {

    // Predefined keys
    public static String adIdKey = "AD_ID";

    private Map<String, Object> params;
    private Map<String, String> readOnlyParams;
    private Map<String, String> stringParams;

    @Override
    public final ParamsContainer put(String key, Object value) {
        return putParam(key, value);
    }

    @Override
    public final String getType() {
        return "";
    }

    public final Map<String, Object> getParams() {
        if (this.params == null) {
            this.params = new HashMap();
            // readOnlyParams is assigned only here, together with params.
            this.readOnlyParams = new MapWrapper(this.params);
        }
        return this.params;
    }

    @Override
    public final <T> T get(String key) {
        if (this.params != null) {
            return (T) this.params.get(key);
        }
        return null;
    }

    public final <T> T getTyped(String key, Class<T> clazz) {
        if (CollectionUtils.isNotEmpty(this.params)) {
            Object value = this.params.get(key);
            // A missing value or a value of another type gives null rather than a
            // ClassCastException; subclasses of clazz do match.
            if (value != null && clazz.isAssignableFrom(value.getClass())) {
                return clazz.cast(value);
            }
        }
        return null;
    }

    @Override
    public final <T> T getOrDefault(String key, Class<T> clazz, T defaultValue) {
        T typed = getTyped(key, clazz);
        // A stored value of another type, such as an Integer read as String, yields defaultValue.
        return typed == null ? defaultValue : typed;
    }

    public final Map<String, String> getStringParams() {
        return this.stringParams;
    }

    public final ParamsMap putParam(String key, Object value) {
        // A null or empty key is dropped without creating the map; a null value is stored.
        if (Strings.isNotEmpty(key)) {
            getParams().put(key, value);
        }
        return this;
    }

    public final Map<String, String> getReadOnlyParams() {
        // Before any write, or while params is empty, this gives an empty map, so it never returns
        // null.
        return CollectionUtils.isNotEmpty(this.params) ? this.readOnlyParams : Collections.emptyMap();
    }
}
