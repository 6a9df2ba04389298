// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class SdkInfoFactory {
    public static Supplier create(Object a) { return () -> new SdkInfo(); }
}
