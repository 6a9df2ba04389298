// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class AdFormatFactory implements Supplier {
    public AdFormatFactory(LoadModule a) {}
    public Object get() { return new AdFormat(); }
}
