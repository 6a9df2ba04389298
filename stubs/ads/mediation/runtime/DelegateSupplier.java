// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

import c.d.b.a.h.a.is1;

public final class DelegateSupplier<T> extends is1<T> {
    public static <T> void setDelegate(Supplier<T> holder, Supplier<T> delegate) {
        a(holder, delegate);
    }
}
