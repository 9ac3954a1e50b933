/*
 * Static helper that returns the module's IsLiveActivityFTEnabledUseCase, throwing if the module
 * yields null.
 */
package via.rider.features.live_activity.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.live_activity.usecase.IsLiveActivityFTEnabledUseCase;

public final class LiveActivityUseCaseFactory {
  public static IsLiveActivityFTEnabledUseCase provideUseCase(LiveActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUseCase());
  }
}
