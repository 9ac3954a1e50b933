/*
 * Static helper that builds the ImLateRepository through ImLateModule. It forwards the account
 * credentials, client utilities, city manager and JWT session checker in that order, and throws
 * when the module returns null instead of a repository.
 */
package via.rider.features.im_late.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.account.AccountCredentialsRepository;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.city.CityManager;
import via.rider.features.im_late.repo.ImLateRepository;
import via.rider.util.ClientUtil;

public final class ImLateRepositoryFactory {
  public static ImLateRepository provideRepository(ImLateModule instance,
      AccountCredentialsRepository userCredentials, ClientUtil clientUtil, CityManager city,
      JwtSessionChecker jwtCheckerUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(userCredentials, clientUtil, city, jwtCheckerUseCase));
  }
}
