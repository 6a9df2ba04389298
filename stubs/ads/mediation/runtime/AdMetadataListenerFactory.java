// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class AdMetadataListenerFactory implements Supplier {
    public AdMetadataListenerFactory(ListenerModule a, Supplier b) {}
    public Object get() { return null; }
}
