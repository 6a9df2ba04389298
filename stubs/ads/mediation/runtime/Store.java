// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class Store {
    public Store(android.content.Context a, java.util.concurrent.Executor b, StoreConfig c) {}
}
