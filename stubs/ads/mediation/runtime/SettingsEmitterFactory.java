// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class SettingsEmitterFactory implements Supplier {
    public SettingsEmitterFactory(Supplier a) {}
    public Object get() { return new SettingsEmitter(); }
}
