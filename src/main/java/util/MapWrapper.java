/*
 * Adapts a map of objects to Map<String, String> without copying: size reads the backing map, and
 * each iteration converts values with toString at that moment, so later changes show through.
 * AbstractMap builds get, containsKey and the rest on this iteration, so lookups walk the entries
 * one by one, and put or iterator removal throw UnsupportedOperationException.
 */
package util;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** A read-only view of a live map of objects, each value as its text. */
public final class MapWrapper extends AbstractMap<String, String> {
    private final Map<String, Object> map;

    public MapWrapper(Map<String, Object> map) {
        this.map = map;
    }

    @Override
    public Set<Entry<String, String>> entrySet() {
        return new AbstractSet<Entry<String, String>>() {
            @Override
            public Iterator<Entry<String, String>> iterator() {
                Iterator<Entry<String, Object>> entries = map.entrySet().iterator();
                return new Iterator<Entry<String, String>>() {
                    @Override
                    public boolean hasNext() {
                        return entries.hasNext();
                    }

                    @Override
                    public Entry<String, String> next() {
                        Entry<String, Object> entry = entries.next();
                        // Example: a backing value 5 reads as "5", and a null value stays null
                        // rather than becoming "null".
                        return new SimpleImmutableEntry<>(entry.getKey(),
                                entry.getValue() == null ? null : entry.getValue().toString());
                    }
                };
            }

            @Override
            public int size() {
                return map.size();
            }
        };
    }
}
