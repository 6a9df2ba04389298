// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class AdViewHolderFactory implements Supplier {
    public AdViewHolderFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i) {}
    public Object get() { return new AdViewHolder(); }
}
