// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class NetworkClientFactory implements Supplier {
    public NetworkClientFactory(LoadModule a) {}
    public Object get() { return new NetworkClient(); }
}
