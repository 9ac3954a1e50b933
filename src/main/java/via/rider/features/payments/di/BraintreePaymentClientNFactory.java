/*
 * Supplies a BraintreePaymentClient from a PaymentsModule instance rather than a singleton object.
 * The module is fixed at construction, while the context and the ClientTokenProvider are resolved
 * on each get(). The static provideBraintreePaymentClient forwards them to the module method of
 * the same name and throws NullPointerException on a null result.
 */
package via.rider.features.payments.di;

import android.content.Context;

import com.braintreepayments.api.ClientTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.features.payments.providers.BraintreePaymentClient;

public final class BraintreePaymentClientNFactory implements Factory<BraintreePaymentClient> {
  /**
   * The constructor does not check this reference; a null module fails only when get() reaches the
   * module call.
   */
  private final PaymentsModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<ClientTokenProvider> braintreeApiClientProvider;

  public BraintreePaymentClientNFactory(PaymentsModule module,
      Provider<Context> appContextProvider, Provider<ClientTokenProvider> braintreeApiClientProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.braintreeApiClientProvider = braintreeApiClientProvider;
  }

  @Override
  public BraintreePaymentClient get() {
    return provideBraintreePaymentClient(module, appContextProvider.get(), braintreeApiClientProvider.get());
  }

  public static BraintreePaymentClient provideBraintreePaymentClient(PaymentsModule instance,
      Context appContext, ClientTokenProvider braintreeApiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideBraintreePaymentClient(appContext, braintreeApiClient));
  }
}
