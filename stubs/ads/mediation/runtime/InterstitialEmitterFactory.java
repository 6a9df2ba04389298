// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class InterstitialEmitterFactory implements Supplier {
    public InterstitialEmitterFactory(Supplier a) {}
    public Object get() { return new InterstitialEmitter(); }
}
