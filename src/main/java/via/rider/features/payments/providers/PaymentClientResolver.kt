/*
 * Picks the PaymentClient that handles a payment method from the injected provider clients.
 * resolveClient checks in a fixed order: first the web-payment flag, then whether the offline
 * client lists the method type as offline, and only then a lookup by provider type. A provider
 * type missing from the map, or null, yields null, so callers must handle having no client.
 * getWebPaymentClient exposes the web client directly.
 */
package via.rider.features.payments.providers

import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.payment.PaymentProviderType

class PaymentClientResolver(
    private val braintreeClient: BraintreePaymentClient,
    private val adyenClient: AdyenPaymentClient,
    private val opalConnectPaymentClient: OpalConnectPaymentClient,
    private val webPaymentClient: WebPaymentClient,
    private val stripePaymentClient: ExternalPaymentClient,
    private val creditGuardPaymentClient: CreditGuardPaymentClient,
    private val genericWalletPaymentClient: GenericWalletPaymentClient,
    private val viaPaymentClient: OfflinePaymentClient,
) {
    /**
     * GENERIC_PAYMENT_PROVIDER and GENERIC_WALLET share one client instance; any provider type
     * without an entry here resolves to null.
     */
    private val clientsByProvider =
        mapOf(
            PaymentProviderType.BRAINTREE to braintreeClient,
            PaymentProviderType.ADYEN to adyenClient,
            PaymentProviderType.OPAL_CONNECT to opalConnectPaymentClient,
            PaymentProviderType.WEB_PAYMENT_CLIENT to webPaymentClient,
            PaymentProviderType.STRIPE_V2 to stripePaymentClient,
            PaymentProviderType.CREDIT_GUARD to creditGuardPaymentClient,
            PaymentProviderType.GENERIC_PAYMENT_PROVIDER to genericWalletPaymentClient,
            PaymentProviderType.GENERIC_WALLET to genericWalletPaymentClient,
            PaymentProviderType.VIA_PAYMENT_CLIENT to viaPaymentClient,
        )

    /**
     * isWebPaymentClient defaults to false, so callers that omit it always go through the offline
     * check and the map.
     */
    fun resolveClient(
        paymentMethodType: PaymentMethodType?,
        paymentProviderType: PaymentProviderType?,
        isWebPaymentClient: Boolean = false,
    ): PaymentClient? =
        when {
            // The flag overrides both the method type and the provider type.
            isWebPaymentClient -> webPaymentClient
            // Checked before the map, so an offline method type goes to viaPaymentClient even when
            // a provider type such as BRAINTREE is also given.
            viaPaymentClient.getOfflineMethodTypes().contains(paymentMethodType) -> viaPaymentClient
            else -> clientsByProvider[paymentProviderType]
        }

    fun getWebPaymentClient(): WebPaymentClient = webPaymentClient
}
