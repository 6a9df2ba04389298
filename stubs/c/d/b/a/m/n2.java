// Tag Manager stand-in (container resource loader): reads the default container from res/raw.
package c.d.b.a.m;

import android.content.Context;

import c.d.b.a.h.e.q2;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executor;

public class n2 {
    public final Context context;
    public final Executor d;
    public g e;

    n2(Context context, Executor executor) {
        this.context = context;
        d = executor;
    }

    /** the default container in the raw resource, a JSON object of values; null when unreadable */
    public q2 a(int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            Map<String, Object> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.get(key));
            }
            return new q2(values);
        } catch (Exception e) {
            i1.c("Failed to load the default container: " + e);
            return null;
        }
    }
}
