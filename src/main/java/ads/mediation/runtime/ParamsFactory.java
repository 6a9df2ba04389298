/*
 * Builds an rv0 from five suppliers: each get call reads every supplier once, in field order, and
 * passes the values straight to a new rv0, so no value is cached between calls.
 */
package ads.mediation.runtime;

import c.d.b.a.h.a.c61;
import c.d.b.a.h.a.js1;
import c.d.b.a.h.a.q51;
import c.d.b.a.h.a.qz;
import c.d.b.a.h.a.rv0;

public final class ParamsFactory implements js1 {
    public final Supplier<String> nameSource;
    public final Supplier<String> keyNameSource;
    public final Supplier<qz> qzSource;
    public final Supplier<c61> c61Source;
    public final Supplier<q51> q51Source;

    public ParamsFactory(Supplier<String> nameSource,
                  Supplier<String> keyNameSource,
                  Supplier<qz> qzSource,
                  Supplier<c61> c61Source,
                  Supplier<q51> q51Source) {
        this.nameSource = nameSource;
        this.keyNameSource = keyNameSource;
        this.qzSource = qzSource;
        this.c61Source = c61Source;
        this.q51Source = q51Source;
    }

    /**
     * Static alternative to the constructor; it adds nothing beyond calling it with the same
     * arguments in the same order.
     */
    public static ParamsFactory of(Supplier<String> nameSource,
                                   Supplier<String> keyNameSource,
                                   Supplier<qz> qzSource,
                                   Supplier<c61> c61Source,
                                   Supplier<q51> q51Source) {
        return new ParamsFactory(nameSource, keyNameSource, qzSource, c61Source, q51Source);
    }

    @Override
    public final Object get() {
        String name = nameSource.get();
        String keyName = keyNameSource.get();
        qz qzValue = this.qzSource.get();
        c61 c61Value = this.c61Source.get();
        q51 q51Value = this.q51Source.get();
        // Both name and keyName are Strings, so swapping them would still compile; the order here
        // is what tells rv0 which is which.
        rv0 params = new rv0(name, keyName, qzValue, c61Value, q51Value);
        return params;
    }
}
