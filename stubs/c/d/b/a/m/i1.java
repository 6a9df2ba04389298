// Tag Manager stand-in (log).
package c.d.b.a.m;

import android.util.Log;

public class i1 {
    /** warning */
    public static void c(String message) {
        Log.w("GoogleTagManager", message);
    }
}
