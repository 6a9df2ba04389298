// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class ConfigHolderFactory {
    public static Supplier create() { return () -> new AdConfigHolder(); }
}
