/*
 * Builds the ride history repository by handing the application context, history API, sub-service
 * repository and authentication checker to the supplied repository factory, and returns its
 * result.
 */
package via.rider.features.history;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.authentication.domain.UserAuthenticationChecker;
import via.rider.features.history.list.domain.RideHistoryRepository;
import via.rider.features.history.networking.RideHistoryApi;
import via.rider.features.subservices.repository.SubServiceRepository;

public final class RideHistoryListUseCaseFactory {
  public static RideHistoryRepository provideRideHistoryListUseCase(
      RideHistoryRepositoryFactory rideHistoryRepositoryFactory,
      Application context,
      RideHistoryApi rideHistoryApi,
      SubServiceRepository subServiceRepository,
      UserAuthenticationChecker userAuthenticationChecker) {
    // A null from createRideHistoryRepository is rejected here with a NullPointerException, so the
    // provided repository is never null.
    return Preconditions.checkNotNullFromProvides(
        rideHistoryRepositoryFactory.createRideHistoryRepository(
            context, rideHistoryApi, subServiceRepository, userAuthenticationChecker));
  }
}
