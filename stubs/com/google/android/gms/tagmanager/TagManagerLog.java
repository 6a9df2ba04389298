// Tag Manager stand-in (log).
package com.google.android.gms.tagmanager;

import android.util.Log;

public class TagManagerLog {
    public static void warn(String message) {
        Log.w("GoogleTagManager", message);
    }
}
