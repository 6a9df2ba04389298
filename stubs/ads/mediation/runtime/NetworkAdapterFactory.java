// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class NetworkAdapterFactory {
    public static Supplier create(Object a, Object b) { return () -> new NetworkAdapter(); }
}
