// Tag Manager stand-in (internal resource): the values of a container, by key.
package com.google.android.gms.internal.gtm;

import java.util.Map;

public class Resource {
    public final Map<String, Object> values;

    public Resource(Map<String, Object> values) {
        this.values = values;
    }
}
