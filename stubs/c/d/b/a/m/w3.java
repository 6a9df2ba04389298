// Tag Manager stand-in (value conversion).
package c.d.b.a.m;

import c.d.b.a.h.e.k2;

public class w3 {
    /** the default string */
    public static final String c_4 = "";

    /** valueToString */
    public static String a(k2 value) {
        return value.a == null ? c_4 : String.valueOf(value.a);
    }
}
