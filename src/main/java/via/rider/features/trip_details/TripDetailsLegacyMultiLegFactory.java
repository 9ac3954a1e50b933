/*
 * Creates the GetTripRouteDetailsFromLegacyMultiLegApi use case through
 * TripDetailsModule.provideTripRouteDetailsFromLegacyMultiLegApi. It supplies the route mapper,
 * city manager, account repository, client util, web verification repository, MultiLegRepository
 * and JWT session checker.
 */
package via.rider.features.trip_details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.account.AccountCredentialsRepository;
import via.rider.activities.multileg.MultiLegRepository;
import via.rider.activities.multileg.usecase.GetTripRouteDetailsFromLegacyMultiLegApi;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.city.CityManager;
import via.rider.features.trip_details.mapper.TripRouteMapper;
import via.rider.features.web_verification.repository.WebVerificationRepository;
import via.rider.util.ClientUtil;

public final class TripDetailsLegacyMultiLegFactory {
  public static GetTripRouteDetailsFromLegacyMultiLegApi get(TripDetailsModule tripDetailsModule,
      TripRouteMapper tripRouteMapper, CityManager cityManager,
      AccountCredentialsRepository accountRepository, ClientUtil clientUtil,
      WebVerificationRepository webVerificationRepository,
      MultiLegRepository multiLegRepository, JwtSessionChecker jwtSessionChecker) {
    // Here the MultiLegRepository comes before the JWT session checker, the reverse of
    // TripDetailsMultiLegFactory. A null from the module makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(tripDetailsModule.provideTripRouteDetailsFromLegacyMultiLegApi(tripRouteMapper, cityManager, accountRepository, clientUtil, webVerificationRepository, multiLegRepository, jwtSessionChecker));
  }
}
