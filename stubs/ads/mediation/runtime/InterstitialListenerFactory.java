// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class InterstitialListenerFactory implements Supplier {
    public InterstitialListenerFactory(Supplier a, Supplier b) {}
    public Object get() { return null; }
}
