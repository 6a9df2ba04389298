// Google Analytics stand-in (Tracker): keeps the set fields and builds each hit; nothing is sent.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    /** the hit is built and dropped */
    public void send(Map<String, String> params) {
        // The real Tracker queues such a hit for dispatch.
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
    }
}
