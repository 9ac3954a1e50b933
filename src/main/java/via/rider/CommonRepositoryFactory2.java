/*
 * Produces the CityRepository by forwarding the account credentials, the JWT session checker, the
 * CityManager and ClientUtil to AppModule.provideCityAccountRepository in that order. The factory
 * keeps no state: each call asks the module again, so any reuse of the instance depends on the
 * module or the component scope. A null result throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.account.AccountCredentialsRepository;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.city.CityManager;
import via.rider.features.common.repository.CityRepository;
import via.rider.util.ClientUtil;

public final class CommonRepositoryFactory2 {
  public static CityRepository provideCommonRepository(AppModule appModule,
      AccountCredentialsRepository accountCredentialsRepository,
      JwtSessionChecker jwtSessionChecker, CityManager cityManager, ClientUtil clientUtil) {
    return Preconditions.checkNotNullFromProvides(appModule.provideCityAccountRepository(accountCredentialsRepository, jwtSessionChecker, cityManager, clientUtil));
  }
}
