// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import java.util.function.Function;

public final class bv0 implements Function<pz0, zu0> {
    public final cv0 a;

    public bv0(cv0 source) {
        this.a = source;
    }

    @Override
    public final zu0 apply(pz0 value) {
        return new zu0();
    }
}
