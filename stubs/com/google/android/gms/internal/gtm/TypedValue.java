// Tag Manager stand-in (internal value): one value of a container.
package com.google.android.gms.internal.gtm;

public class TypedValue {
    public final Object value;

    public TypedValue(Object value) {
        this.value = value;
    }
}
