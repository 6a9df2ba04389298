// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class ContentEventEmitterFactory implements Supplier {
    public ContentEventEmitterFactory(Supplier a) {}
    public Object get() { return new ContentEventEmitter(); }
}
