/*
 * Records each t22 update into the shared fv state h: the flag j (forced to false once g is set),
 * a timestamp from the clock, and the update itself. It pushes the state only while f is true.
 * Method l() turns h into JSON through store d and, when b is non-null, runs an ov task with that
 * JSON on the executor. A JSONException is logged and the push is skipped.
 */
package c.d.b.a.h.a;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class mv implements s22 {
    public final Executor c_4;
    public final av d;
    public final c.d.b.a.e.s.a_2 e;
    public boolean f = false;
    public boolean g = false;
    public fv h = new fv();
    public cp b;

    public mv(Executor executor, av store, c.d.b.a.e.s.a_2 clock) {
        this.c_4 = executor;
        this.d = store;
        this.e = clock;
    }

    @Override
    public final void a(t22 update) {
        // Once g is true, h.a stays false whatever the update says.
        this.h.a = this.g?false:update.j;
        this.h.c = ((c.d.b.a.e.s.c_2) this.e).b();
        this.h.e = update;
        if(this.f) {
            this.l();
        }
    }

    public final void l() {
        try {
            JSONObject json = this.d.a(this.h);
            // The JSON is built even when b is null and is then discarded without being used.
            if(this.b != null) {
                this.c_4.execute(new ov(this, json));
                return;
            }
        }
        catch(JSONException exception) {
            c.d.b.a.e.o.p.b_2.a("Failed to call video active view js", exception);
        }
    }
}
