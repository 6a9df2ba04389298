// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class ContextInfoFactory implements Supplier {
    public ContextInfoFactory(Supplier a, Supplier b) {}
    public Object get() { return new ContextInfo(); }
}
