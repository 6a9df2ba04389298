/*
 * On each get, reads the state monitor from its supplier, pairs it with vk.f in an f60, and
 * returns it in a one-element set that Collections.singleton makes immutable.
 */
package ads.mediation.runtime;

import c.d.b.a.h.a.f60;
import c.d.b.a.h.a.js1;
import ads.mediation.runtime.rv;
import c.d.b.a.h.a.vk;
import c.d.b.a.h.a.vx;

import java.util.Collections;
import java.util.Set;

public final class SingletonSetProvider implements js1 {
    public final Supplier<vx> stateMonitorSource;

    public SingletonSetProvider(rv adModule,
                         Supplier<vx> stateMonitorSource) {
        this.stateMonitorSource = stateMonitorSource;
    }


    @Override
    public final Object get() {
        vx value = stateMonitorSource.get();
        Set<f60<vx>> set = Collections.singleton(new f60<vx>(value, vk.f));
        c.d.b.a.e.o.p.b_2.a(set,
                "Cannot return null from a non-@Nullable @Provides method"
        );
        // Returned as a raw Set, so callers see no element type.
        return (Set) set;
    }

}
