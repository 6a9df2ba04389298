/*
 * A Factory whose get() calls the CapabilitySource supplier and wraps the result in a new
 * Capability on each call.
 */
package ads.mediation.runtime;

public final class CapabilityFactory implements Factory {
  public final Supplier<CapabilitySource> provider;

  public CapabilityFactory(Supplier<CapabilitySource> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    return
        new Capability(
            provider.get());
  }
}
