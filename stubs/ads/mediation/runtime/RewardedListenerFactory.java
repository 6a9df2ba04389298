// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class RewardedListenerFactory {
    public static Supplier create(Object a, Object b) { return () -> new ListenerEntry<>(((Supplier) a).get(), (java.util.concurrent.Executor) ((Supplier) b).get()); }
}
