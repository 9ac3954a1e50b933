/*
 * Supplies a BraintreePaymentClient through the TertiaryPaymentsModuleImpl singleton. The context
 * and the token provider are resolved on every get() and passed unchanged to the singleton's
 * provideBraintreePaymentClient.
 */
package via.rider.features.payments.di;

import android.content.Context;

import com.braintreepayments.api.ClientTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.features.payments.providers.BraintreePaymentClient;

public final class BraintreePaymentClientGFactory implements Factory<BraintreePaymentClient> {
  private final Provider<Context> appContextProvider;

  /**
   * Any ClientTokenProvider binding fits here, including the one BraintreeApiClientFactory
   * produces; which one is used is set by whoever constructs this factory.
   */
  private final Provider<ClientTokenProvider> braintreeApiClientProvider;

  public BraintreePaymentClientGFactory(Provider<Context> appContextProvider,
      Provider<ClientTokenProvider> braintreeApiClientProvider) {
    this.appContextProvider = appContextProvider;
    this.braintreeApiClientProvider = braintreeApiClientProvider;
  }

  @Override
  public BraintreePaymentClient get() {
    return newInstance(appContextProvider.get(), braintreeApiClientProvider.get());
  }

  public static BraintreePaymentClient newInstance(Context appContext, ClientTokenProvider braintreeApiClient) {
    return Preconditions.checkNotNullFromProvides(TertiaryPaymentsModuleImpl.INSTANCE.provideBraintreePaymentClient(appContext, braintreeApiClient));
  }
}
