// Tag Manager stand-in (value conversion).
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.TypedValue;

public class ValueConverter {
    public static final String DEFAULT_STRING = "";

    public static String valueToString(TypedValue value) {
        return value.value == null ? DEFAULT_STRING : String.valueOf(value.value);
    }
}
