// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class AdMetadataListenerFactory implements Supplier {
    private final Supplier b;
    public AdMetadataListenerFactory(ListenerModule a, Supplier b) { this.b = b; }
    public Object get() { return new ListenerEntry<>(b.get(), c.d.b.a.h.a.a81.a()); }
}
