// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class wv implements Supplier {
    private final Supplier b;
    public wv(rv a, Supplier b) { this.b = b; }
    public Object get() { return java.util.Collections.singleton(new ListenerEntry<>(b.get(), c.d.b.a.h.a.a81.a())); }
}
