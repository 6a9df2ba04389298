/*
 * Holds a name string in a and a Bundle in b, both set at construction.
 */
package c.d.b.a.h.a;

import android.os.Bundle;

public final class ct0 {
    public final String a;
    public final Bundle b;

    public ct0(String eventName, String eventType, Bundle bundle) {
        this.a = eventName;
        this.b = bundle;
    }
}
