// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class AdEventDispatcher {
    public AdEventDispatcher(InAppEventEmitter a, ContentEventEmitter b, InterstitialEmitter c, AppEventEmitter d, Object e, AdMetadataEmitter f, AdLoadEmitter g, SettingsEmitter h) {}
}
