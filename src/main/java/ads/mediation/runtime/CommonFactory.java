/*
 * A Factory that holds eight suppliers and, on each get(), reads them all and builds a
 * CommonComponent from their values. The inputs are a context, an ad request, adapter config,
 * adapter cache, signal store, info registry, engine config and background task config.
 */
package ads.mediation.runtime;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazo;

public final class CommonFactory implements Factory {
  public final Supplier<Context> context;
  public final Supplier<zzazo> adRequest;
  public final Supplier<AdapterConfig> configProvider;

  public final Supplier<AdapterCache<MediationAdapter, AdapterListener>> adapterCacheProvider;
  public final Supplier<SignalStore> signalProvider;
  public final Supplier<InfoRegistry> infoRegistryProvider;
  public final Supplier<EngineConfig> engineConfigProvider;
  public final Supplier<BackgroundTaskConfig> backgroundConfigProvider;

  /**
   * Only stores the suppliers; none is read until get() runs.
   */
  public CommonFactory(
      Supplier<Context> context,
      Supplier<zzazo> adRequest,
      Supplier<AdapterConfig> configProvider,
      Supplier<AdapterCache<MediationAdapter, AdapterListener>> adapterCacheProvider,
      Supplier<SignalStore> signalProvider,
      Supplier<InfoRegistry> infoRegistryProvider,
      Supplier<EngineConfig> engineConfigProvider,
      Supplier<BackgroundTaskConfig> backgroundConfigProvider) {
    this.context = context;
    this.adRequest = adRequest;
    this.configProvider = configProvider;
    this.adapterCacheProvider = adapterCacheProvider;
    this.signalProvider = signalProvider;
    this.infoRegistryProvider = infoRegistryProvider;
    this.engineConfigProvider = engineConfigProvider;
    this.backgroundConfigProvider = backgroundConfigProvider;
  }

  @Override
  public final Object get() {
    // Each supplier is read once per call, in constructor order, and the result is a new
    // CommonComponent each time, so two calls give two instances.
    return
        new CommonComponent(
            context.get(),
            adRequest.get(),
            configProvider.get(),
            adapterCacheProvider.get(),
            signalProvider.get(),
            infoRegistryProvider.get(),
            engineConfigProvider.get(),
            backgroundConfigProvider.get());
  }
}
