// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import ads.mediation.runtime.Supplier;

public class is1<T> implements js1<T> {
    public Supplier<T> a;

    public static <T> void a(Supplier<T> holder, Supplier<T> delegate) {
        ((is1<T>) holder).a = delegate;
    }

    @Override
    public final T get() {
        return a.get();
    }
}
