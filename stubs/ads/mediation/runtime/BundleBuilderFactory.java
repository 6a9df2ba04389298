// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class BundleBuilderFactory {
    public static Supplier create(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) { return () -> new BundleBuilder(); }
}
