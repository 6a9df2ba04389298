// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class VideoEventEmitterFactory implements Supplier {
    public VideoEventEmitterFactory(Supplier a) {}
    public Object get() { return new VideoEventEmitter(); }
}
