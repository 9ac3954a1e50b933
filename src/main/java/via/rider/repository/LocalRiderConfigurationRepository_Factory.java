/*
 * Supplies LocalRiderConfigurationRepository to Dagger. Each get() takes a Context from the stored
 * provider and builds a new repository with it, so every call returns a new instance. The static
 * create wraps a provider, and newInstance builds a repository directly from a given Context.
 */
package via.rider.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocalRiderConfigurationRepository_Factory implements Factory<LocalRiderConfigurationRepository> {
  private final Provider<Context> contextProvider;

  private LocalRiderConfigurationRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocalRiderConfigurationRepository_Factory create(Provider<Context> contextProvider) {
    return new LocalRiderConfigurationRepository_Factory(contextProvider);
  }

  public static LocalRiderConfigurationRepository newInstance(Context context) {
    return new LocalRiderConfigurationRepository(context);
  }

  @Override
  public LocalRiderConfigurationRepository get() {
    return newInstance(contextProvider.get());
  }
}
