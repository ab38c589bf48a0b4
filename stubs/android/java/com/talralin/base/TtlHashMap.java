// Stand-in for the ADX SDK's base (com.talralin.base, closed, not served): a map whose entries
// expire a fixed time after they were put.
package com.talralin.base;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class TtlHashMap<K, V> {
    private final HashMap<K, V> values = new HashMap<>();
    private final HashMap<K, Long> putAt = new HashMap<>();
    private final long ttlMillis;

    public TtlHashMap(TimeUnit unit, long ttl) {
        ttlMillis = unit.toMillis(ttl);
    }

    public synchronized V get(K key) {
        Long at = putAt.get(key);
        if (at != null && System.currentTimeMillis() - at > ttlMillis) {
            remove(key);
            return null;
        }
        return values.get(key);
    }

    public synchronized V put(K key, V value) {
        putAt.put(key, System.currentTimeMillis());
        return values.put(key, value);
    }

    public synchronized V remove(K key) {
        putAt.remove(key);
        return values.remove(key);
    }
}
