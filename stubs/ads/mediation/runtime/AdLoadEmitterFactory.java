// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class AdLoadEmitterFactory implements Supplier {
    public AdLoadEmitterFactory(Supplier a) {}
    public Object get() { return new AdLoadEmitter(); }
}
