/*
 * Wraps a FeatureTogglesCache, the type SplashCacheRepositoryFactory supplies, into a
 * LocalFeatureToggleRepository through AppModule.provideFeatureToggleRepository; a null result
 * throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.splash.usecase.cache.FeatureTogglesCache;
import via.rider.repository.LocalFeatureToggleRepository;

public final class LocalFeatureToggleRepositoryFactory {
  public static LocalFeatureToggleRepository provideLocalFeatureToggleRepository(AppModule appModule, FeatureTogglesCache featureTogglesCache) {
    return Preconditions.checkNotNullFromProvides(appModule.provideFeatureToggleRepository(featureTogglesCache));
  }
}
