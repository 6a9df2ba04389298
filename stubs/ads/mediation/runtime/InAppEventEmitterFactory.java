// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class InAppEventEmitterFactory implements Supplier {
    public InAppEventEmitterFactory(Supplier a) {}
    public Object get() { return new InAppEventEmitter(); }
}
