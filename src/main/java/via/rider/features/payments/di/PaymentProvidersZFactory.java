/*
 * Supplies a PaymentClientResolver built by RideCreditPaymentsModuleImpl's
 * provideRideCreditPaymentClientRegistry from eight payment clients. get() resolves the Braintree,
 * Adyen, Opal Connect, web, external, CreditGuard, generic wallet and offline clients from their
 * providers, in that order, on every call. create forwards them unchanged to the singleton, and a
 * null registry becomes a NullPointerException. The constructor takes the same eight providers as
 * PaymentProvidersDFactory, so either can be built from the same bindings; only the singleton
 * method called differs.
 */
package via.rider.features.payments.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.features.payments.providers.AdyenPaymentClient;
import via.rider.features.payments.providers.BraintreePaymentClient;
import via.rider.features.payments.providers.CreditGuardPaymentClient;
import via.rider.features.payments.providers.ExternalPaymentClient;
import via.rider.features.payments.providers.GenericWalletPaymentClient;
import via.rider.features.payments.providers.OfflinePaymentClient;
import via.rider.features.payments.providers.OpalConnectPaymentClient;
import via.rider.features.payments.providers.PaymentClientResolver;
import via.rider.features.payments.providers.WebPaymentClient;

public final class PaymentProvidersZFactory implements Factory<PaymentClientResolver> {
  private final Provider<BraintreePaymentClient> braintreeClientProvider;

  private final Provider<AdyenPaymentClient> adyenClientProvider;

  /**
   * Yields the OpalConnectPaymentClient, third in create's parameters.
   */
  private final Provider<OpalConnectPaymentClient> paymentClientProvider;

  private final Provider<WebPaymentClient> webPaymentClientProvider;

  private final Provider<ExternalPaymentClient> externalPaymentProvider;

  private final Provider<CreditGuardPaymentClient> creditGuardProvider;

  private final Provider<GenericWalletPaymentClient> genericPaymentProvider;

  private final Provider<OfflinePaymentClient> offlineClientProvider;

  public PaymentProvidersZFactory(Provider<BraintreePaymentClient> braintreeClientProvider,
      Provider<AdyenPaymentClient> adyenClientProvider,
      Provider<OpalConnectPaymentClient> paymentClientProvider,
      Provider<WebPaymentClient> webPaymentClientProvider,
      Provider<ExternalPaymentClient> externalPaymentProvider,
      Provider<CreditGuardPaymentClient> creditGuardProvider,
      Provider<GenericWalletPaymentClient> genericPaymentProvider,
      Provider<OfflinePaymentClient> offlineClientProvider) {
    this.braintreeClientProvider = braintreeClientProvider;
    this.adyenClientProvider = adyenClientProvider;
    this.paymentClientProvider = paymentClientProvider;
    this.webPaymentClientProvider = webPaymentClientProvider;
    this.externalPaymentProvider = externalPaymentProvider;
    this.creditGuardProvider = creditGuardProvider;
    this.genericPaymentProvider = genericPaymentProvider;
    this.offlineClientProvider = offlineClientProvider;
  }

  @Override
  public PaymentClientResolver get() {
    // Each provider is resolved once per get(), left to right; a throwing provider skips the rest,
    // and the singleton is not called.
    return create(braintreeClientProvider.get(), adyenClientProvider.get(), paymentClientProvider.get(), webPaymentClientProvider.get(), externalPaymentProvider.get(), creditGuardProvider.get(), genericPaymentProvider.get(), offlineClientProvider.get());
  }

  /**
   * Static, for callers that already hold all eight clients and want the ride-credit registry
   * without this factory.
   */
  public static PaymentClientResolver create(BraintreePaymentClient braintreeClient,
      AdyenPaymentClient adyenClient, OpalConnectPaymentClient paymentClient,
      WebPaymentClient webPaymentClient, ExternalPaymentClient externalPayment,
      CreditGuardPaymentClient creditGuard, GenericWalletPaymentClient genericPayment,
      OfflinePaymentClient offlineClient) {
    // Only the returned registry is null-checked; the clients passed in are not checked here.
    return Preconditions.checkNotNullFromProvides(RideCreditPaymentsModuleImpl.INSTANCE.provideRideCreditPaymentClientRegistry(braintreeClient, adyenClient, paymentClient, webPaymentClient, externalPayment, creditGuard, genericPayment, offlineClient));
  }
}
