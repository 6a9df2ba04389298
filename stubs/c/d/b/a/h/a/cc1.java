// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import java.util.Collections;

public final class cc1<E> extends rb1<E> {
    public cc1(E item) {
        super(Collections.singleton(item));
    }
}
