/*
 * A Factory that, on each get(), reads the context, executor and config suppliers and builds a new
 * Store from them.
 */
package ads.mediation.runtime;

import android.content.Context;

import java.util.concurrent.Executor;

public final class StoreFactory implements Factory {
  public final Supplier<Context> contextProvider;
  public final Supplier<Executor> executorProvider;
  public final Supplier<StoreConfig> configProvider;

  public StoreFactory(
      Supplier<Context> contextProvider,
      Supplier<Executor> executorProvider,
      Supplier<StoreConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached here, so each call reads all three suppliers again and returns a different
    // Store.
    return
        new Store(
            contextProvider.get(),
            executorProvider.get(),
            configProvider.get());
  }
}
