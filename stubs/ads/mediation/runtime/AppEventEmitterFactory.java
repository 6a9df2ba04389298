// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class AppEventEmitterFactory implements Supplier {
    public AppEventEmitterFactory(Supplier a) {}
    public Object get() { return new AppEventEmitter(); }
}
