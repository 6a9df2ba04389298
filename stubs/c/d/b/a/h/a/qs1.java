// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import ads.mediation.runtime.Supplier;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class qs1<T> implements js1<Set<T>> {
    public final List<Supplier<T>> a;
    public final List<Supplier<? extends Set<T>>> b;

    public qs1(List<Supplier<T>> single, List<Supplier<? extends Set<T>>> sets) {
        this.a = single;
        this.b = sets;
    }

    public static <T> ss1<T> a(int single, int sets) {
        return new ss1<>(single, sets);
    }

    @Override
    public final Set<T> get() {
        Set<T> set = new LinkedHashSet<>();
        for (Supplier<T> p : a) {
            set.add(p.get());
        }
        for (Supplier<? extends Set<T>> p : b) {
            set.addAll(p.get());
        }
        return set;
    }
}
