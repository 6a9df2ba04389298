// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class AppEventListenerFactory implements Supplier {
    public AppEventListenerFactory(ListenerModule a, Supplier b) {}
    public Object get() { return null; }
}
