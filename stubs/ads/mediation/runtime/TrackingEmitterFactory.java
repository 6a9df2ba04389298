// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class TrackingEmitterFactory implements Supplier {
    public TrackingEmitterFactory(Supplier a) {}
    public Object get() { return new TrackingEmitter(); }
}
