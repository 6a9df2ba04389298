// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class rb1<E> extends AbstractSet<E> {
    public final Set<E> a;

    public rb1(Collection<E> items) {
        this.a = new LinkedHashSet<>(items);
    }

    public static <E> rb1<E> a(E... items) {
        return new rb1<>(Arrays.asList(items));
    }

    public static <E> qb1<E> f(int size) {
        return new qb1<>();
    }

    @Override
    public final Iterator<E> iterator() {
        return a.iterator();
    }

    @Override
    public final int size() {
        return a.size();
    }
}
