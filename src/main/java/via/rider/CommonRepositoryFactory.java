/*
 * Supplies the RiderConfigurationRepository that AppModule's provideClientRepository builds from
 * account credentials, the city manager, client utilities and the JWT session checker; the four
 * dependencies are passed through unchanged, and a null result from the module triggers a
 * NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.account.AccountCredentialsRepository;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.city.CityManager;
import via.rider.features.common.repository.RiderConfigurationRepository;
import via.rider.util.ClientUtil;

public final class CommonRepositoryFactory {
  public static RiderConfigurationRepository provideCommonRepository(AppModule module,
      AccountCredentialsRepository accountCredentialsRepository, CityManager cityManager,
      ClientUtil clientUtil, JwtSessionChecker jwtSessionChecker) {
    return Preconditions.checkNotNullFromProvides(module.provideClientRepository(accountCredentialsRepository, cityManager, clientUtil, jwtSessionChecker));
  }
}
