// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class InAppListenerFactory implements Supplier {
    public InAppListenerFactory(Supplier a, Supplier b) {}
    public Object get() { return null; }
}
