// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class RewardedEventEmitterFactory implements Supplier {
    public RewardedEventEmitterFactory(Supplier a, Supplier b) {}
    public Object get() { return new RewardedEventEmitter(); }
}
