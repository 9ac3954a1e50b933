/*
 * Declares the suspending payment calls made to the server: listing available methods, opening a
 * payment session, adding or editing a stored card, and initialising a provider by its server
 * name.
 */
package via.rider.features.payments.repository

import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.payment.PaymentMethodForInit
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.payment.PaymentProviderClientData
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.frontend.entity.purchase.PaymentAction
import via.rider.frontend.request.InitPaymentProviderResponse
import via.rider.frontend.response.AddEditCreditCardResponse
import via.rider.frontend.response.GetAvailablePaymentMethodsResponse
import via.rider.frontend.response.PaymentSessionResponse

/**
 * Defaults declared here also apply to every implementation, because Kotlin overrides cannot
 * restate them: without those arguments, purchaseId, amount, riskCorrelationId and configId are
 * null, tickets is an empty map and shouldUseViaSecureApi is true.
 */
interface PaymentRepository {
    /**
     * Here the caller supplies identity, city and client details; the other calls leave gathering
     * them to the implementation.
     */
    suspend fun getAvailablePaymentMethods(
        whoAmI: WhoAmI?,
        cityId: Long?,
        clientDetails: ClientDetails?
    ): GetAvailablePaymentMethodsResponse?

    suspend fun createPaymentSession(
        paymentProviderType: PaymentProviderType?,
        serverPaymentProviderString: String?,
        paymentProviderClientData: PaymentProviderClientData?,
        paymentAction: PaymentAction?,
        purchaseId: String? = null,
        amount: Int? = null,
        paymentMethodType: PaymentMethodType?,
        tickets: Map<String, Int>? = mapOf(),
        riskCorrelationId: String? = null,
        configId: String? = null,
        shouldUseViaSecureApi: Boolean = true
    ): PaymentSessionResponse?

    suspend fun addCreditCard(
        paymentMethodForInit: PaymentMethodForInit,
        lastFour: String,
        profileId: Long
    ): AddEditCreditCardResponse?

    suspend fun editCreditCard(
        paymentMethodId: Long,
        paymentMethodForInit: PaymentMethodForInit
    ): AddEditCreditCardResponse?

    suspend fun initPaymentProvider(
        serverPaymentProviderString: String,
        email: String?
    ): InitPaymentProviderResponse?
}
