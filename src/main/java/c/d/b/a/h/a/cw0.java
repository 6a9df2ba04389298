/*
 * Each get() reads the sd1 and Context providers afresh and returns a new aw0 built from both
 * values, keeping no instance between calls.
 */
package c.d.b.a.h.a;

import android.content.Context;

public final class cw0 implements js1 {
    public final ts1<Context> b;
    public final ts1<sd1> a;

    public cw0(ts1<sd1> sdProvider, ts1<Context> contextProvider) {
        this.a = sdProvider;
        this.b = contextProvider;
    }

    @Override
    public final Object get() {

        sd1 schedSvc = this.a.get();
        Context context = this.b.get();

        return new aw0(schedSvc, context);
    }
}
