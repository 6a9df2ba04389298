// Google Analytics stand-in (HitBuilders.HitBuilder): collects the fields of one hit.
package c.d.b.a.b;

import java.util.HashMap;
import java.util.Map;

public class e_2<T extends e_2> {
    private final Map<String, String> map = new HashMap<>();

    /** set */
    @SuppressWarnings("unchecked")
    public final T a(String key, String value) {
        map.put(key, value);
        return (T) this;
    }

    /** build */
    public Map<String, String> a() {
        return new HashMap<>(map);
    }
}
