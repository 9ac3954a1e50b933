/*
 * Supplies a BraintreePaymentClient from the application context and a ClientTokenProvider. No
 * module is held, because newInstance calls the SecondaryPaymentsModuleImpl singleton directly.
 * BraintreePaymentClientFactory and BraintreePaymentClientGFactory follow the same path with
 * PrimaryPaymentsModuleImpl and TertiaryPaymentsModuleImpl.
 */
package via.rider.features.payments.di;

import android.content.Context;

import com.braintreepayments.api.ClientTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.features.payments.providers.BraintreePaymentClient;

public final class BraintreePaymentClientDFactory implements Factory<BraintreePaymentClient> {
  private final Provider<Context> appContextProvider;

  private final Provider<ClientTokenProvider> braintreeApiClientProvider;

  public BraintreePaymentClientDFactory(Provider<Context> appContextProvider,
      Provider<ClientTokenProvider> braintreeApiClientProvider) {
    this.appContextProvider = appContextProvider;
    this.braintreeApiClientProvider = braintreeApiClientProvider;
  }

  @Override
  public BraintreePaymentClient get() {
    return newInstance(appContextProvider.get(), braintreeApiClientProvider.get());
  }

  public static BraintreePaymentClient newInstance(Context appContext, ClientTokenProvider braintreeApiClient) {
    // A null from the singleton's provider method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SecondaryPaymentsModuleImpl.INSTANCE.provideBraintreePaymentClient(appContext, braintreeApiClient));
  }
}
