// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class DestroyListenerFactory implements Supplier {
    private final Supplier a;
    private final Supplier b;
    public DestroyListenerFactory(Supplier a, Supplier b) { this.a = a; this.b = b; }
    public Object get() { return new ListenerEntry<>(a.get(), (java.util.concurrent.Executor) b.get()); }
}
