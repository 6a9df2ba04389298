// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class UrlBuilderFactory implements Supplier {
    public UrlBuilderFactory(Supplier a) {}
    public Object get() { return new UrlBuilder(); }
}
