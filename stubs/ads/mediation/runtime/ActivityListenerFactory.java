// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class ActivityListenerFactory implements Supplier {
    public ActivityListenerFactory(ListenerModule a, Supplier b) {}
    public Object get() { return null; }
}
