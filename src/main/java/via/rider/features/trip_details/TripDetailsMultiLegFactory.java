/*
 * Creates the GetTripRouteDetailsFromMultiLegApi use case through
 * TripDetailsModule.provideTripRouteDetailsFromMultiLegApi. It uses the same seven dependency
 * types as TripDetailsLegacyMultiLegFactory.
 */
package via.rider.features.trip_details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.account.AccountCredentialsRepository;
import via.rider.activities.multileg.MultiLegRepository;
import via.rider.activities.multileg.usecase.GetTripRouteDetailsFromMultiLegApi;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.city.CityManager;
import via.rider.features.trip_details.mapper.TripRouteMapper;
import via.rider.features.web_verification.repository.WebVerificationRepository;
import via.rider.util.ClientUtil;

public final class TripDetailsMultiLegFactory {
  public static GetTripRouteDetailsFromMultiLegApi get(TripDetailsModule tripDetailsModule,
      TripRouteMapper tripRouteMapper, CityManager cityManager,
      AccountCredentialsRepository accountRepository, ClientUtil clientUtil,
      WebVerificationRepository webVerificationRepository,
      JwtSessionChecker jwtSessionChecker, MultiLegRepository multiLegRepository) {
    // Here jwtSessionChecker comes before multiLegRepository, matching this method's own parameter
    // order. The module's return value must be non-null or checkNotNullFromProvides throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(tripDetailsModule.provideTripRouteDetailsFromMultiLegApi(tripRouteMapper, cityManager, accountRepository, clientUtil, webVerificationRepository, jwtSessionChecker, multiLegRepository));
  }
}
