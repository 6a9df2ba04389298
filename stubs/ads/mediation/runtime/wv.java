// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class wv implements Supplier {
    public wv(rv a, Supplier b) {}
    public Object get() { return null; }
}
