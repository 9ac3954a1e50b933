/*
 * Supplies a WebVerificationRepository. get() resolves the module, the client utility and the city
 * manager, then create asks the module's provideWebVerificationRepository for the repository and
 * throws NullPointerException if it returns null.
 */
package via.rider.features.payment_methods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.features.city.CityManager;
import via.rider.features.payments.repository.WebVerificationRepository;
import via.rider.util.ClientUtil;

public final class PaymentCityRepositoryFactory implements Factory<WebVerificationRepository> {
  /**
   * Held as a provider, so the module itself is looked up on every get() rather than fixed at
   * construction.
   */
  private final Provider<PaymentMethodsModule> module;

  private final Provider<ClientUtil> clientUtilProvider;

  private final Provider<CityManager> cityManagerProvider;

  public PaymentCityRepositoryFactory(Provider<PaymentMethodsModule> module,
      Provider<ClientUtil> clientUtilProvider, Provider<CityManager> cityManagerProvider) {
    this.module = module;
    this.clientUtilProvider = clientUtilProvider;
    this.cityManagerProvider = cityManagerProvider;
  }

  @Override
  public WebVerificationRepository get() {
    return create(module.get(), clientUtilProvider.get(), cityManagerProvider.get());
  }

  public static WebVerificationRepository create(PaymentMethodsModule instance,
      ClientUtil clientUtil, CityManager cityManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebVerificationRepository(clientUtil, cityManager));
  }
}
