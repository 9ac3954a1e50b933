/*
 * Supplies a BraintreePaymentClient built by the PrimaryPaymentsModuleImpl singleton from the
 * application context and a ClientTokenProvider, the type that BraintreeApiClientFactory supplies.
 * get() resolves the context first, then the token provider, and newInstance forwards both.
 */
package via.rider.features.payments.di;

import android.content.Context;

import com.braintreepayments.api.ClientTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.features.payments.providers.BraintreePaymentClient;

public final class BraintreePaymentClientFactory implements Factory<BraintreePaymentClient> {
  private final Provider<Context> appContextProvider;

  private final Provider<ClientTokenProvider> braintreeApiClientProvider;

  public BraintreePaymentClientFactory(Provider<Context> appContextProvider,
      Provider<ClientTokenProvider> braintreeApiClientProvider) {
    this.appContextProvider = appContextProvider;
    this.braintreeApiClientProvider = braintreeApiClientProvider;
  }

  @Override
  public BraintreePaymentClient get() {
    return newInstance(appContextProvider.get(), braintreeApiClientProvider.get());
  }

  public static BraintreePaymentClient newInstance(Context appContext, ClientTokenProvider braintreeApiClient) {
    // Rejects a null client with a NullPointerException instead of returning it to the caller.
    return Preconditions.checkNotNullFromProvides(PrimaryPaymentsModuleImpl.INSTANCE.provideBraintreePaymentClient(appContext, braintreeApiClient));
  }
}
