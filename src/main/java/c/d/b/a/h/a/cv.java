/*
 * When run, passes the name "AFMA_updateActiveView" and the stored JSON object to b.b.
 */
package c.d.b.a.h.a;

import org.json.JSONObject;

public final class cv implements Runnable {
    public final cp b;
    public final JSONObject c;

    public cv(cp bridge, JSONObject payload) {
        this.b = bridge;
        this.c = payload;
    }

    @Override
    public final void run() {
        this.b.b("AFMA_updateActiveView", this.c);
    }
}
