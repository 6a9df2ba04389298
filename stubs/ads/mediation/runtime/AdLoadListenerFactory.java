// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class AdLoadListenerFactory implements Supplier {
    private final Object b;
    private final Object c;
    public AdLoadListenerFactory(Object a, Object b, Object c) { this.b = b; this.c = c; }
    public Object get() { return new ListenerEntry<>(((Supplier) b).get(), (java.util.concurrent.Executor) ((Supplier) c).get()); }
}
