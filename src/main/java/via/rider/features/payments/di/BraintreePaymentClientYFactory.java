/*
 * Supplies the BraintreePaymentClient built by RideCreditPaymentsModuleImpl's
 * provideRideCreditBraintreePaymentClient from the application context and a ClientTokenProvider.
 * Both are resolved in that order on each get(). No module instance is held, because the singleton
 * is called directly.
 */
package via.rider.features.payments.di;

import android.content.Context;

import com.braintreepayments.api.ClientTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.features.payments.providers.BraintreePaymentClient;

public final class BraintreePaymentClientYFactory implements Factory<BraintreePaymentClient> {
  private final Provider<Context> appContextProvider;

  /**
   * Named braintreeClientProvider here, but it carries the same ClientTokenProvider type as the
   * other Braintree client factories.
   */
  private final Provider<ClientTokenProvider> braintreeClientProvider;

  public BraintreePaymentClientYFactory(Provider<Context> appContextProvider,
      Provider<ClientTokenProvider> braintreeClientProvider) {
    this.appContextProvider = appContextProvider;
    this.braintreeClientProvider = braintreeClientProvider;
  }

  @Override
  public BraintreePaymentClient get() {
    return provideRideCreditBraintreePaymentClient(appContextProvider.get(), braintreeClientProvider.get());
  }

  public static BraintreePaymentClient provideRideCreditBraintreePaymentClient(
      Context appContext, ClientTokenProvider braintreeClient) {
    // A null client is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RideCreditPaymentsModuleImpl.INSTANCE.provideRideCreditBraintreePaymentClient(appContext, braintreeClient));
  }
}
