/*
 * Returns a FlexityCancellationChecker, built by AppModule.provideCancellationTimingUseCase from
 * the local rider configuration repository, which is forwarded unchanged; a null return throws
 * NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.cancellation.use_case.FlexityCancellationChecker;
import via.rider.repository.LocalRiderConfigurationRepository;

public final class CancellationPolicyUseCaseFactory {
  public static FlexityCancellationChecker provideCancellationPolicyUseCase(AppModule appModule,
      LocalRiderConfigurationRepository localRiderConfigurationRepository) {
    return Preconditions.checkNotNullFromProvides(appModule.provideCancellationTimingUseCase(localRiderConfigurationRepository));
  }
}
