/*
 * Supplies a PassengersAndLuggageRepository, built by
 * AppModule.provideDefaultPassengersAndLuggageUseCase from a Context, the local feature-toggle
 * repository and the deeplink repository. GetPassengersAndLuggageUseCaseFactory takes this
 * repository type as its second collaborator. A null result throws NullPointerException.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.deeplinks.repository.DeeplinkRepository;
import via.rider.features.passengers_and_luggage.usecase.PassengersAndLuggageRepository;
import via.rider.repository.LocalFeatureToggleRepository;

public final class PassengersAndLuggageUseCaseFactory {
  public static PassengersAndLuggageRepository provideDefaultPassengersAndLuggageUseCase(
      AppModule appModule, Context context,
      LocalFeatureToggleRepository localFeatureToggleRepository,
      DeeplinkRepository deeplinkRepository) {
    return Preconditions.checkNotNullFromProvides(appModule.provideDefaultPassengersAndLuggageUseCase(context, localFeatureToggleRepository, deeplinkRepository));
  }
}
