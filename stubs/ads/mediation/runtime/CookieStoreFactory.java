// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class CookieStoreFactory implements Supplier {
    public CookieStoreFactory(LoadModule a) {}
    public Object get() { return new CookieStore(); }
}
