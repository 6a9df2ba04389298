// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ns1<K, V> {
    public final LinkedHashMap a;

    public ns1(int size) {
        this.a = new LinkedHashMap<>(size);
    }

    public final ns1<K, V> a(K key, ts1<V> provider) {
        a.put(key, provider);
        return this;
    }

    public final js1 a() {
        Map map = Collections.unmodifiableMap(new LinkedHashMap<>(a));
        return () -> map;
    }
}
