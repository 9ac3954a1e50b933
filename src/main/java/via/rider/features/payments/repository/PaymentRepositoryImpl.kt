/*
 * Implements the payment calls by building a request object, giving it two listeners that share
 * one cancellable continuation, and calling send(). The coroutine stays suspended until the
 * response listener resumes it with the reply or the error listener resumes it by throwing the
 * APIError. Except for the available-methods lookup, each call fills in identity, city and client
 * details itself: stored account credentials only when the JWT session checker reports no token,
 * the current city id from CityManager, and client details from ClientUtil.
 */
package via.rider.features.payments.repository

import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.payment.PaymentMethodForInit
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.payment.PaymentProviderClientData
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.frontend.entity.purchase.PaymentAction
import via.rider.frontend.request.AddCreditCardRequest
import via.rider.frontend.request.ClientEmail
import via.rider.frontend.request.EditCreditCardRequest
import via.rider.frontend.request.GetAvailablePaymentMethodsRequest
import via.rider.frontend.request.InitPaymentProviderReq
import via.rider.frontend.request.InitPaymentProviderRequest
import via.rider.frontend.request.InitPaymentProviderResponse
import via.rider.frontend.request.PaymentSessionRequest
import via.rider.frontend.request.body.PaymentClientDataReq
import via.rider.frontend.response.AddEditCreditCardResponse
import via.rider.frontend.response.GetAvailablePaymentMethodsResponse
import via.rider.frontend.response.PaymentSessionResponse
import via.rider.util.ClientUtil

/**
 * The collaborators are queried on every call, so each request carries the token state,
 * credentials, city and client details current when it is sent.
 */
class PaymentRepositoryImpl(
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val clientUtil: ClientUtil,
    private val cityManager: CityManager
) : PaymentRepository {

    /**
     * Passes the caller's identity, city and client details through unchanged; no injected
     * collaborator is used, so a null whoAmI or cityId reaches the request as given.
     */
    override suspend fun getAvailablePaymentMethods(
      whoAmI: WhoAmI?,
      cityId: Long?,
      clientDetails: ClientDetails?
    ): GetAvailablePaymentMethodsResponse? = suspendCancellableCoroutine { continuation ->
        GetAvailablePaymentMethodsRequest(
            whoAmI,
            cityId,
            clientDetails,
            AvailableMethodsResponseListener(continuation),
            AvailableMethodsErrorListener(continuation)
        ).send()
    }

    /**
     * Wraps every session parameter in a PaymentClientDataReq, while the secure-API flag goes to
     * the request itself. Example: with a JWT token present the credentials slot is null; without
     * one it holds the stored credentials, or null when none are stored.
     */
    override suspend fun createPaymentSession(
        paymentProviderType: PaymentProviderType?,
        serverPaymentProviderString: String?,
        paymentProviderClientData: PaymentProviderClientData?,
        paymentAction: PaymentAction?,
        purchaseId: String?,
        amount: Int?,
        paymentMethodType: PaymentMethodType?,
        tickets: Map<String, Int>?,
        riskCorrelationId: String?,
        configId: String?,
        shouldUseViaSecureApi: Boolean
    ): PaymentSessionResponse? = suspendCancellableCoroutine { continuation ->
        PaymentSessionRequest(
            PaymentClientDataReq(
                if (!isUserJwtAuthenticatedUseCase.hasToken()) accountRepository.getCredentials().orElse(
                    null
                ) else null,
                cityManager.getCityId(),
                clientUtil.getDetails(),
                paymentProviderType,
                serverPaymentProviderString,
                paymentProviderClientData,
                paymentAction,
                purchaseId,
                amount,
                paymentMethodType,
                tickets,
                riskCorrelationId,
                configId
            ),
            PaymentSessionResponseListener(continuation),
            PaymentSessionErrorListener(continuation),
            shouldUseViaSecureApi
        ).send()
    }

    /**
     * Both listeners share one continuation, so only one of them may fire per request, because
     * resuming a continuation twice throws IllegalStateException.
     */
    override suspend fun addCreditCard(
        paymentMethodForInit: PaymentMethodForInit,
        lastFour: String,
        profileId: Long
    ): AddEditCreditCardResponse? = suspendCancellableCoroutine { continuation ->
        AddCreditCardRequest(
            if (!isUserJwtAuthenticatedUseCase.hasToken()) accountRepository.getCredentials().orElse(
                null
            ) else null,
            cityManager.getCityId(),
            clientUtil.getDetails(),
            paymentMethodForInit,
            profileId,
            AddCreditCardResponseListener<AddEditCreditCardResponse>(continuation),
            AddCreditCardErrorListener(continuation)
        ).send()
    }

    /**
     * Addresses an existing stored method by paymentMethodId and sends its new details, with the
     * same credentials rule as adding a card.
     */
    override suspend fun editCreditCard(
        paymentMethodId: Long,
        paymentMethodForInit: PaymentMethodForInit
    ): AddEditCreditCardResponse? = suspendCancellableCoroutine { continuation ->
        EditCreditCardRequest(
            if (!isUserJwtAuthenticatedUseCase.hasToken()) accountRepository.getCredentials().orElse(
                null
            ) else null,
            cityManager.getCityId(),
            clientUtil.getDetails(),
            paymentMethodId,
            paymentMethodForInit,
            EditCreditCardResponseListener<AddEditCreditCardResponse>(continuation),
            EditCreditCardErrorListener(continuation)
        ).send()
    }

    /**
     * A null email is sent as ClientEmail with an empty string, so the request always carries an
     * email object.
     */
    override suspend fun initPaymentProvider(
        serverPaymentProviderString: String,
        email: String?
    ): InitPaymentProviderResponse? = suspendCancellableCoroutine { continuation ->
        InitPaymentProviderRequest(
            InitPaymentProviderReq(
                serverPaymentProviderString,
                ClientEmail(email ?: ""),
                if (!isUserJwtAuthenticatedUseCase.hasToken()) accountRepository.getCredentials().orElse(
                    null
                ) else null,
                cityManager.getCityId(),
                clientUtil.getDetails()
            ),
            InitProviderResponseListener<InitPaymentProviderResponse>(continuation),
            InitProviderErrorListener(continuation)
        ).send()
    }
}
