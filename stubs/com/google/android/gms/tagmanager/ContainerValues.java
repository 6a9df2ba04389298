// Tag Manager stand-in (container values by key).
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.TypedValue;

import java.util.Map;

public class ContainerValues {
    private final Map<String, Object> values;

    ContainerValues(Map<String, Object> values) {
        this.values = values;
    }

    public Value getValue(String key) {
        return new Value(new TypedValue(values.get(key)));
    }

    public static class Value {
        public final TypedValue value;

        Value(TypedValue value) {
            this.value = value;
        }
    }
}
