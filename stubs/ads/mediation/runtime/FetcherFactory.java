// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class FetcherFactory implements Supplier {
    public FetcherFactory(Object a, Object b, Object c) {}
    public Object get() { return null; }
}
