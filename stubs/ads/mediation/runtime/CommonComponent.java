// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class CommonComponent {
    public CommonComponent(android.content.Context a, com.google.android.gms.internal.ads.zzazo b, AdapterConfig c, AdapterCache d, SignalStore e, InfoRegistry f, EngineConfig g, BackgroundTaskConfig h) {}
}
