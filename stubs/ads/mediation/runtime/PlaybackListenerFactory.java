// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class PlaybackListenerFactory implements Supplier {
    public PlaybackListenerFactory(Supplier a, Supplier b) {}
    public Object get() { return null; }
}
