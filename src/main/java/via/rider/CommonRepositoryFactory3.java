/*
 * Assembles a FeatureTogglesRepository for the Dagger graph from four inputs: a Context, a
 * CityManager, an AccountCredentialsRepository and a JwtSessionChecker. Each is held as a Provider
 * and resolved only when get runs, so constructing the factory touches none of them. The static
 * method passes them to the module's provideContextRepository and guards against a null result.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.account.AccountCredentialsRepository;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.city.CityManager;
import via.rider.features.common.repository.FeatureTogglesRepository;

public final class CommonRepositoryFactory3 implements Factory<FeatureTogglesRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CityManager> cityManagerProvider;

  private final Provider<AccountCredentialsRepository> accountCredentialsRepositoryProvider;

  private final Provider<JwtSessionChecker> jwtSessionCheckerProvider;

  public CommonRepositoryFactory3(AppModule module, Provider<Context> contextProvider,
      Provider<CityManager> cityManagerProvider,
      Provider<AccountCredentialsRepository> accountCredentialsRepositoryProvider,
      Provider<JwtSessionChecker> jwtSessionCheckerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cityManagerProvider = cityManagerProvider;
    this.accountCredentialsRepositoryProvider = accountCredentialsRepositoryProvider;
    this.jwtSessionCheckerProvider = jwtSessionCheckerProvider;
  }

  @Override
  public FeatureTogglesRepository get() {
    // Providers are resolved left to right in argument order: context, city manager, credentials,
    // then session checker. If any lookup throws, the later ones are skipped and the module is not
    // called.
    return provideCommonRepository(module, contextProvider.get(), cityManagerProvider.get(), accountCredentialsRepositoryProvider.get(), jwtSessionCheckerProvider.get());
  }

  public static FeatureTogglesRepository provideCommonRepository(AppModule instance,
      Context context, CityManager cityManager,
      AccountCredentialsRepository accountCredentialsRepository,
      JwtSessionChecker jwtSessionChecker) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideContextRepository(context, cityManager, accountCredentialsRepository, jwtSessionChecker));
  }
}
