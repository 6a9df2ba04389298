// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class VideoSourceFactory implements Supplier {
    public VideoSourceFactory(Supplier a, Object b) {}
    public Object get() { return new VideoSource(); }
}
