/*
 * Supplies an AnalyticsRepository by fetching a Context on each get and delegating to the module's
 * provideAnalyticsRepository. No instance is kept here, so every get asks the module again.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.repository.AnalyticsRepository;

public final class AnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsRepositoryFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsRepository get() {
    return provideAnalyticsRepository(module, contextProvider.get());
  }

  public static AnalyticsRepository provideAnalyticsRepository(AppModule instance,
      Context context) {
    // Rejects a null return from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsRepository(context));
  }
}
