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

    /**
     * Created on the first put and null until then, so every read has to handle its absence.
     */
    private Map<String, Object> params;
    private Map<String, String> readOnlyParams;
    private Map<String, String> stringParams;

    @Override
    public final ParamsContainer put2(String str, Object obj) {
        return putParam(str, obj);
    }

    @Override
    public final String getType() {
        return "";
    }

    public final Map<String, Object> getParams() {
        if (this.params == null) {
            this.params = new HashMap();
            // The wrapper is built around this same map at the same moment, so readOnlyParams is
            // non-null exactly when params is.
            this.readOnlyParams = new MapWrapper(this.params);
        }
        return this.params;
    }

    @Override
    public final <T> T get2(String str) {
        if (this.params != null) {
            return (T) this.params.get(str);
        }
        return null;
    }

    public final <T> T getTyped(String str, Class<T> cls) {
        if (CollectionUtils.isNotEmpty(this.params)) {
            Object obj = this.params.get(str);
            // A missing value or a value of another type gives null rather than a
            // ClassCastException; subclasses of cls do match.
            if (obj != null && cls.isAssignableFrom(obj.getClass())) {
                return cls.cast(obj);
            }
        }
        return null;
    }

    @Override
    public final <T> T getOrDefault(String str, Class<T> cls, T t) {
        T typed = getTyped(str, cls);
        // A stored value of the wrong type also yields the default.
        return typed == null ? t : typed;
    }

    public final Map<String, String> getStringParams() {
        return this.stringParams;
    }

    public final ParamsMap putParam(String str, Object obj) {
        // Entries with an empty key are dropped; the value itself may be null.
        if (Strings.isNotEmpty(str)) {
            getParams().put(str, obj);
        }
        return this;
    }

    public final Map<String, String> getReadOnlyParams() {
        // Returns an empty map rather than null when nothing has been put.
        return CollectionUtils.isNotEmpty(this.params) ? this.readOnlyParams : Collections.emptyMap();
    }
}
