// Tag Manager stand-in (container values by key).
package c.d.b.a.m;

import c.d.b.a.h.e.k2;

import java.util.Map;

public class r2 {
    private final Map<String, Object> values;

    r2(Map<String, Object> values) {
        this.values = values;
    }

    public Value b(String key) {
        return new Value(new k2(values.get(key)));
    }

    public static class Value {
        public final k2 a;

        Value(k2 value) {
            a = value;
        }
    }
}
