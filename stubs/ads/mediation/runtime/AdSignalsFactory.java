// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class AdSignalsFactory implements Supplier {
    public AdSignalsFactory(AdModule a) {}
    public Object get() { return new AdSignals(); }
}
