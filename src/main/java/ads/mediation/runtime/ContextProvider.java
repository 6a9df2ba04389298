/*
 * On each get, reads a po0 from its supplier, wraps it in a new kp0, hands that object and a
 * not-null message to b_2.a, then returns the same object cast to gn0.
 */
package ads.mediation.runtime;

import ads.mediation.runtime.gn0;
import c.d.b.a.h.a.js1;
import ads.mediation.runtime.kp0;
import ads.mediation.runtime.po0;
import ads.mediation.runtime.pr;

public final class ContextProvider implements js1 {
    public final Supplier<po0> contextSource;

    public ContextProvider(pr adContext, Supplier<po0> contextSource) {
        this.contextSource = contextSource;
    }


    @Override
    public final Object get() {
        po0 value = contextSource.get();
        kp0 provided = new kp0(value);
        c.d.b.a.e.o.p.b_2.a(provided,
            "Cannot return null from a non-@Nullable @Provides method");
        return (gn0) provided;
    }
}
