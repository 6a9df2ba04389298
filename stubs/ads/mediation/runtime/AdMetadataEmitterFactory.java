// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class AdMetadataEmitterFactory implements Supplier {
    public AdMetadataEmitterFactory(Supplier a) {}
    public Object get() { return new AdMetadataEmitter(); }
}
