// Tag Manager stand-in (Container): the values of one container.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.internal.gtm.Resource;

import java.util.Map;

public class Container {
    public final String containerId;
    private final ContainerValues values;

    public Container(Context context, Map<String, Object> dataLayer, String containerId, Resource resource) {
        this.containerId = containerId;
        values = new ContainerValues(resource.values);
    }

    /** containers here come only from the default resource */
    public boolean isDefault() {
        return true;
    }

    /** the values, null once closed */
    public ContainerValues getValues() {
        return values;
    }
}
