// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class uv implements Supplier {
    public uv(rv a) {}
    public Object get() { return null; }
}
