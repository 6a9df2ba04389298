// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import ads.mediation.runtime.Supplier;

public final class ks1<T> implements js1<T>, fs1<T> {
    public Supplier<T> a;
    public volatile Object b = this;

    public ks1(Supplier<T> provider) {
        this.a = provider;
    }

    @Override
    public final T get() {
        if (b == this) {
            synchronized (this) {
                if (b == this) {
                    b = a.get();
                    a = null;
                }
            }
        }
        return (T) b;
    }

    public static <T> ts1<T> a(Supplier<T> provider) {
        return provider instanceof ks1 ? (ks1<T>) provider : new ks1<>(provider);
    }

    public static <T> fs1<T> b(Supplier<T> provider) {
        return provider instanceof fs1 ? (fs1<T>) provider : new ks1<>(provider);
    }
}
