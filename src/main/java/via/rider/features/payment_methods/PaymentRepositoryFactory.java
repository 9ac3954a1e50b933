/*
 * Supplies a PaymentRepository that the payment-methods module assembles from account credentials,
 * the client utility, the city manager and the JWT session checker. get() resolves the module and
 * then the four dependencies left to right, and create forwards them unchanged, in the same order,
 * to providePaymentRepository. A null result ends in a NullPointerException. Nothing is cached, so
 * each get() repeats the whole sequence.
 */
package via.rider.features.payment_methods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.account.AccountCredentialsRepository;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.city.CityManager;
import via.rider.features.payments.repository.PaymentRepository;
import via.rider.util.ClientUtil;

public final class PaymentRepositoryFactory implements Factory<PaymentRepository> {
  private final Provider<PaymentMethodsModule> module;

  private final Provider<AccountCredentialsRepository> accountCredentialsProvider;

  private final Provider<ClientUtil> clientUtilProvider;

  private final Provider<CityManager> cityManagerProvider;

  private final Provider<JwtSessionChecker> jwtSessionCheckerProvider;

  public PaymentRepositoryFactory(Provider<PaymentMethodsModule> module,
      Provider<AccountCredentialsRepository> accountCredentialsProvider,
      Provider<ClientUtil> clientUtilProvider, Provider<CityManager> cityManagerProvider,
      Provider<JwtSessionChecker> jwtSessionCheckerProvider) {
    this.module = module;
    this.accountCredentialsProvider = accountCredentialsProvider;
    this.clientUtilProvider = clientUtilProvider;
    this.cityManagerProvider = cityManagerProvider;
    this.jwtSessionCheckerProvider = jwtSessionCheckerProvider;
  }

  @Override
  public PaymentRepository get() {
    // Evaluation follows the argument list, so a failure in one provider stops the later ones from
    // being resolved.
    return create(module.get(), accountCredentialsProvider.get(), clientUtilProvider.get(), cityManagerProvider.get(), jwtSessionCheckerProvider.get());
  }

  /**
   * Keeps the module method's parameter order, so reordering parameters here means reordering the
   * call below too.
   */
  public static PaymentRepository create(PaymentMethodsModule instance,
      AccountCredentialsRepository accountCredentials, ClientUtil clientUtil,
      CityManager cityManager, JwtSessionChecker jwtSessionChecker) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentRepository(accountCredentials, clientUtil, cityManager, jwtSessionChecker));
  }
}
