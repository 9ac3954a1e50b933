/*
 * Supplies an Is3DsEnabledUseCase built by the payment-methods module from the local feature
 * toggle repository. get() resolves the module first, then the repository. create passes the
 * repository to the module's provideIs3DsEnabledUseCase and turns a null result into a
 * NullPointerException.
 */
package via.rider.features.payment_methods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.features.payments.usecase.Is3DsEnabledUseCase;
import via.rider.repository.LocalFeatureToggleRepository;

public final class PaymentFeatureToggleUseCaseFactory implements Factory<Is3DsEnabledUseCase> {
  private final Provider<PaymentMethodsModule> module;

  private final Provider<LocalFeatureToggleRepository> localFeatureRepositoryProvider;

  public PaymentFeatureToggleUseCaseFactory(Provider<PaymentMethodsModule> module,
      Provider<LocalFeatureToggleRepository> localFeatureRepositoryProvider) {
    this.module = module;
    this.localFeatureRepositoryProvider = localFeatureRepositoryProvider;
  }

  @Override
  public Is3DsEnabledUseCase get() {
    return create(module.get(), localFeatureRepositoryProvider.get());
  }

  public static Is3DsEnabledUseCase create(PaymentMethodsModule instance,
      LocalFeatureToggleRepository localFeatureRepository) {
    // Every get() repeats this call; whether one instance is reused depends on the module, not on
    // this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideIs3DsEnabledUseCase(localFeatureRepository));
  }
}
