/*
 * Dagger factory that calls the module's provider method on every get(), with no caching of its
 * own.
 */
package via.rider.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuggestedPoisModule_ProvidePredefinedSuggestedPoisRepositoryFactory implements Factory<PredefinedSuggestedPoisRepository> {
  private final SuggestedPoisModule module;

  private SuggestedPoisModule_ProvidePredefinedSuggestedPoisRepositoryFactory(
      SuggestedPoisModule module) {
    this.module = module;
  }

  @Override
  public PredefinedSuggestedPoisRepository get() {
    return providePredefinedSuggestedPoisRepository(module);
  }

  public static SuggestedPoisModule_ProvidePredefinedSuggestedPoisRepositoryFactory create(
      SuggestedPoisModule module) {
    return new SuggestedPoisModule_ProvidePredefinedSuggestedPoisRepositoryFactory(module);
  }

  public static PredefinedSuggestedPoisRepository providePredefinedSuggestedPoisRepository(
      SuggestedPoisModule instance) {
    // Throws if the module method returns null, so a null is never handed on for injection.
    return Preconditions.checkNotNullFromProvides(instance.providePredefinedSuggestedPoisRepository());
  }
}
