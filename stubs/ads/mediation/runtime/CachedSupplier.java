// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

import c.d.b.a.h.a.ks1;

public final class CachedSupplier {
    public static <T> Supplier<T> of(Supplier<T> provider) {
        return ks1.a(provider);
    }
}
