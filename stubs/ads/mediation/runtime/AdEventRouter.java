// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class AdEventRouter {
    public AdEventRouter(InAppEventEmitter a, ContentEventEmitter b, InterstitialEmitter c, AppEventEmitter d, Object e, AdMetadataEmitter f, AdLoadEmitter g, SettingsEmitter h) {}
}
