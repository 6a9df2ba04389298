// Tag Manager stand-in (Container): the values of one container.
package c.d.b.a.m;

import android.content.Context;

import c.d.b.a.h.e.q2;

import java.util.Map;

public class a_2 {
    public final String containerId;
    private final r2 values;

    public a_2(Context context, Map<String, Object> dataLayer, String containerId, q2 resource) {
        this.containerId = containerId;
        values = new r2(resource.a);
    }

    /** isDefault: containers here come only from the default resource */
    public boolean a() {
        return true;
    }

    /** the values, null once closed */
    public r2 b() {
        return values;
    }
}
