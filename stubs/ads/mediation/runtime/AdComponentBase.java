// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public abstract class AdComponentBase {
    public abstract ContentEventEmitter contentEventEmitter();
    public abstract AdEventDispatcher eventDispatcher();
    public abstract AdEventRouter eventRouter();
    public abstract InAppEventEmitter inAppEventEmitter();
    public abstract LifecycleEmitter lifecycleEmitter();
    public abstract SignalsHandler signalsHandler();
}
