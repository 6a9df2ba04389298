// Google Analytics stand-in (Tracker): keeps the set fields and builds each hit; nothing is sent.
package c.d.b.a.b;

import java.util.HashMap;
import java.util.Map;

public class h {
    private final Map<String, String> fields = new HashMap<>();

    h(String trackingId) {
        fields.put("&tid", trackingId);
    }

    /** set */
    public void a(String key, String value) {
        fields.put(key, value);
    }

    /** send: the hit is built and dropped */
    public void a(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
    }
}
