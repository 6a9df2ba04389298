// Tag Manager stand-in (TagManager): keeps the data layer and makes container loaders; nothing is sent.
package com.google.android.gms.tagmanager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TagManager {
    private static TagManager instance;

    public final ContainerLoaderFactory loaderFactory = new ContainerLoaderFactory();
    public final Context context;
    public final Map<String, Object> dataLayer = new HashMap<>();
    public boolean verboseLogging;
    public final Executor executor = Executors.newSingleThreadExecutor();

    private TagManager(Context context) {
        this.context = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Only records the flag; the real TagManager also raises its log level to verbose.
     */
    public void setVerboseLoggingEnabled(boolean verbose) {
        verboseLogging = verbose;
    }

    public Map<String, Object> getDataLayer() {
        return dataLayer;
    }
}
