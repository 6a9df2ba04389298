// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class LifecycleEmitterFactory implements Supplier {
    public LifecycleEmitterFactory(Supplier a) {}
    public Object get() { return new LifecycleEmitter(); }
}
