// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class VideoConfigurationFactory implements Supplier {
    public VideoConfigurationFactory(AdModule a) {}
    public Object get() { return new VideoConfiguration(); }
}
