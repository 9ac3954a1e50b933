/*
 * Supplies PrescheduleRepository to Dagger from four providers: account credentials, JWT session
 * checking, city management and client utilities. Each get() calls every provider once and passes
 * the results, in constructor order, to newInstance, which builds a new repository. create wraps
 * the four providers.
 */
package via.rider.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import via.rider.account.AccountCredentialsRepository;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.city.CityManager;
import via.rider.util.ClientUtil;

public final class PrescheduleRepository_Factory implements Factory<PrescheduleRepository> {
  private final Provider<AccountCredentialsRepository> accountRepositoryProvider;

  /**
   * Supplies the second constructor argument; its name stands as it is and does not match its
   * type.
   */
  private final Provider<JwtSessionChecker> isUserJwtAuthenticatedUseCaseProvider;
  private final Provider<CityManager> cityManagerProvider;

  private final Provider<ClientUtil> clientUtilProvider;

  /**
   * Private, so instances come only from create.
   */
  private PrescheduleRepository_Factory(
      Provider<AccountCredentialsRepository> accountRepositoryProvider,
      Provider<JwtSessionChecker> isUserJwtAuthenticatedUseCaseProvider,
      Provider<CityManager> cityManagerProvider,
      Provider<ClientUtil> clientUtilProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.isUserJwtAuthenticatedUseCaseProvider = isUserJwtAuthenticatedUseCaseProvider;
    this.cityManagerProvider = cityManagerProvider;
    this.clientUtilProvider = clientUtilProvider;
  }

  public static PrescheduleRepository_Factory create(
      Provider<AccountCredentialsRepository> accountRepositoryProvider,
      Provider<JwtSessionChecker> isUserJwtAuthenticatedUseCaseProvider,
      Provider<CityManager> cityManagerProvider,
      Provider<ClientUtil> clientUtilProvider) {
    return new PrescheduleRepository_Factory(
        accountRepositoryProvider,
        isUserJwtAuthenticatedUseCaseProvider,
        cityManagerProvider,
        clientUtilProvider);
  }

  /**
   * Builds a repository from ready-made dependencies without any provider; the argument order must
   * match the PrescheduleRepository constructor.
   */
  public static PrescheduleRepository newInstance(
      AccountCredentialsRepository accountRepository,
      JwtSessionChecker isUserJwtAuthenticatedUseCase,
      CityManager cityManager,
      ClientUtil clientUtil) {
    return new PrescheduleRepository(
        accountRepository,
        isUserJwtAuthenticatedUseCase,
        cityManager,
        clientUtil);
  }

  @Override
  public PrescheduleRepository get() {
    // Calls every provider on each get(), so whether the dependencies are shared between
    // repositories depends on how each provider is scoped.
    return newInstance(
        accountRepositoryProvider.get(),
        isUserJwtAuthenticatedUseCaseProvider.get(),
        cityManagerProvider.get(),
        clientUtilProvider.get());
  }
}
