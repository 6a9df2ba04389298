// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import ads.mediation.runtime.Supplier;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ss1<T> {
    public final List<Supplier<T>> a;
    public final List<Supplier<? extends Set<T>>> b;

    public ss1(int single, int sets) {
        this.a = new ArrayList<>(single);
        this.b = new ArrayList<>(sets);
    }

    public final qs1<T> a() {
        return new qs1<>(a, b);
    }
}
