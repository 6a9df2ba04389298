// Tag Manager stand-in (TagManager): keeps the data layer and makes container loaders; nothing is sent.
package c.d.b.a.m;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class d_2 {
    private static d_2 instance;

    public final p3 a = new p3();
    public final Context b;
    public final Map<String, Object> c = new HashMap<>();
    public boolean e;
    public final Executor f = Executors.newSingleThreadExecutor();

    private d_2(Context context) {
        b = context;
    }

    /** getInstance */
    public static synchronized d_2 a(Context context) {
        if (instance == null) {
            instance = new d_2(context.getApplicationContext());
        }
        return instance;
    }

    /** setVerboseLoggingEnabled */
    public void a(boolean verbose) {
        e = verbose;
    }

    /** getDataLayer */
    public Map<String, Object> a() {
        return c;
    }
}
