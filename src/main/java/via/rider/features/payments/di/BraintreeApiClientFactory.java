/*
 * Supplies a Braintree ClientTokenProvider. get() resolves the token-request use case, and create
 * has a PaymentsModule instance wrap it into the token provider, rejecting a null result.
 */
package via.rider.features.payments.di;

import com.braintreepayments.api.ClientTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.features.payments.usecase.BraintreeClientTokenProviderRequestedUseCase;

public final class BraintreeApiClientFactory implements Factory<ClientTokenProvider> {
  /**
   * Held directly rather than through a provider, so the same module object serves every get();
   * only the use case is looked up each time.
   */
  private final PaymentsModule module;

  private final Provider<BraintreeClientTokenProviderRequestedUseCase> provideBraintreeUseCaseProvider;

  public BraintreeApiClientFactory(PaymentsModule module,
      Provider<BraintreeClientTokenProviderRequestedUseCase> provideBraintreeUseCaseProvider) {
    this.module = module;
    this.provideBraintreeUseCaseProvider = provideBraintreeUseCaseProvider;
  }

  @Override
  public ClientTokenProvider get() {
    return provideClientTokenProvider(module, provideBraintreeUseCaseProvider.get());
  }

  public static ClientTokenProvider provideClientTokenProvider(PaymentsModule instance,
      BraintreeClientTokenProviderRequestedUseCase provideBraintreeUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideClientTokenProvider(provideBraintreeUseCase));
  }
}
