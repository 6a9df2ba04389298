// Tag Manager stand-in (internal resource): the values of a container, by key.
package c.d.b.a.h.e;

import java.util.Map;

public class q2 {
    public final Map<String, Object> a;

    public q2(Map<String, Object> values) {
        a = values;
    }
}
