/*
 * Supplies a PaymentClientResolver from an injected PaymentsModule instance rather than a
 * singleton object, calling its providePaymentClientRegistry with eight payment clients. The
 * module is fixed when the factory is built. The Braintree, Adyen, Opal Connect, web, external,
 * CreditGuard, generic wallet and offline clients are resolved from their providers on every
 * get(), in that order. The static providePaymentClientRegistry forwards the module and clients
 * unchanged and throws NullPointerException when the module returns null.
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

public final class PaymentProvidersLFactory implements Factory<PaymentClientResolver> {
  /**
   * Stored as a plain reference, so the same module object answers every get(); only the clients
   * are looked up anew.
   */
  private final PaymentsModule module;

  private final Provider<BraintreePaymentClient> braintreeClientProvider;

  private final Provider<AdyenPaymentClient> adyenClientProvider;

  /**
   * Yields the OpalConnectPaymentClient for the third client argument.
   */
  private final Provider<OpalConnectPaymentClient> paymentClientProvider;

  private final Provider<WebPaymentClient> webPaymentClientProvider;

  private final Provider<ExternalPaymentClient> externalPaymentProvider;

  private final Provider<CreditGuardPaymentClient> creditGuardProvider;

  private final Provider<GenericWalletPaymentClient> genericPaymentProvider;

  private final Provider<OfflinePaymentClient> offlineClientProvider;

  public PaymentProvidersLFactory(PaymentsModule module,
      Provider<BraintreePaymentClient> braintreeClientProvider,
      Provider<AdyenPaymentClient> adyenClientProvider,
      Provider<OpalConnectPaymentClient> paymentClientProvider,
      Provider<WebPaymentClient> webPaymentClientProvider,
      Provider<ExternalPaymentClient> externalPaymentProvider,
      Provider<CreditGuardPaymentClient> creditGuardProvider,
      Provider<GenericWalletPaymentClient> genericPaymentProvider,
      Provider<OfflinePaymentClient> offlineClientProvider) {
    this.module = module;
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
    // The module is read first, then the eight clients left to right; if a provider throws, the
    // later ones are skipped and the registry call never happens.
    return providePaymentClientRegistry(module, braintreeClientProvider.get(), adyenClientProvider.get(), paymentClientProvider.get(), webPaymentClientProvider.get(), externalPaymentProvider.get(), creditGuardProvider.get(), genericPaymentProvider.get(), offlineClientProvider.get());
  }

  /**
   * Unlike the create methods of the singleton-based resolver factories, this takes the module as
   * its first parameter, so callers must supply the module too.
   */
  public static PaymentClientResolver providePaymentClientRegistry(PaymentsModule instance,
      BraintreePaymentClient braintreeClient, AdyenPaymentClient adyenClient,
      OpalConnectPaymentClient paymentClient, WebPaymentClient webPaymentClient,
      ExternalPaymentClient externalPayment, CreditGuardPaymentClient creditGuard,
      GenericWalletPaymentClient genericPayment, OfflinePaymentClient offlineClient) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentClientRegistry(braintreeClient, adyenClient, paymentClient, webPaymentClient, externalPayment, creditGuard, genericPayment, offlineClient));
  }
}
