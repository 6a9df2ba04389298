// Tag Manager stand-in (container resource loader): reads the default container from res/raw.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.internal.gtm.Resource;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executor;

public class ResourceLoader {
    public final Context context;
    public final Executor executor;
    public SavedContainerCallback savedContainerCallback;

    ResourceLoader(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    /** the default container in the raw resource, a JSON object of values; null when unreadable */
    public Resource loadResource(int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            Map<String, Object> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.get(key));
            }
            return new Resource(values);
        } catch (Exception e) {
            TagManagerLog.warn("Failed to load the default container: " + e);
            return null;
        }
    }
}
