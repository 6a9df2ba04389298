// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

import c.d.b.a.h.a.ss1;

import java.util.List;
import java.util.Set;

public final class SetSupplierBuilder<T> extends ss1<T> {
    public final List<Supplier<T>> elementSuppliers = a;
    public final List<Supplier<? extends Set<T>>> setSuppliers = b;

    public SetSupplierBuilder(int elements, int sets) {
        super(elements, sets);
    }

    public Supplier<Set<T>> build() {
        return a();
    }
}
