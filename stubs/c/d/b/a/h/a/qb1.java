// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import java.util.ArrayList;
import java.util.List;

public final class qb1<E> {
    public final List<E> a = new ArrayList<>();

    public final qb1<E> a(E item) {
        a.add(item);
        return this;
    }

    public final qb1<E> b(E item) {
        a.add(item);
        return this;
    }

    public final rb1<E> a() {
        return new rb1<>(a);
    }
}
