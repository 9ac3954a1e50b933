package via.rider.features.payments.usecase

import androidx.fragment.app.FragmentActivity
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import via.rider.account.data_manager.AccountDataManager
import via.rider.account.data_manager.getEmail
import via.rider.analytics.logs.billing.DebitCardPaymentStartEvent
import via.rider.analytics.logs.billing.PaymentValidationCheckEvent
import via.rider.analytics.logs.billing.PaymentValidationLoadEvent
import via.rider.analytics.trackEvent
import via.rider.features.payments.errors.GeneralPaymentException
import via.rider.features.payments.providers.ExternalPaymentClient
import via.rider.features.payments.providers.PaymentClient
import via.rider.features.payments.providers.PaymentClientResolver
import via.rider.features.payments.providers.WebPaymentClient
import via.rider.features.payments.repository.PaymentRepository
import via.rider.frontend.entity.payment.NonceDetails
import via.rider.frontend.entity.payment.PaymentClientDataResult
import via.rider.frontend.entity.payment.PaymentMethodDetails
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.payment.PaymentProviderClientData
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.frontend.entity.purchase.PaymentAction
import via.rider.frontend.entity.purchase.PurchaseDetails
import via.rider.infra.logging.ViaLogger
import via.rider.model.payments.NonceCreationException
import via.rider.model.payments.PaymentRequest
import via.rider.util.JsonUtils
import via.rider.util.ProfileUtils

/**
 * Use case responsible for handling payment processing and tokenization.
 */
class ConfirmPaymentUseCase(
    private val accountManager: AccountDataManager,
    private val is3DsEnabledUseCase: Is3DsEnabledUseCase,
    private val paymentRepository: PaymentRepository,
) {
    companion object {
        private val logger = ViaLogger.getLogger(ConfirmPaymentUseCase::class.java)
    }

    /**
     * Executes payment processing asynchronously on IO dispatcher and returns the nonce via callback.
     *
     * @param activity The current activity context used for payment processing UI
     * @param paymentClientsContainer Container with payment clients for different payment methods
     * @param paymentRequest Contains payment details like the price
     * @param paymentAction The type of payment action (BOOK_RIDE, PURCHASE_CREDIT, etc.)
     * @param purchaseId Optional identifier for a specific purchase or transaction
     * @param tickets Map of ticket IDs and their quantities for ticket-based payments
     * @param callback Invoked with the [NonceDetails] on successful payment (nonce can be null for some payment types)
     * @param onError Invoked with an exception if payment processing fails
     */
    fun executeOnIO(
        activity: FragmentActivity,
        paymentClientsContainer: PaymentClientResolver,
        paymentRequest: PaymentRequest,
        paymentAction: PaymentAction,
        purchaseId: String?,
        tickets: Map<String, Int>,
        callback: (NonceDetails?) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // The callback and onError run on the IO dispatcher, not the main thread, so callers must
        // switch threads before touching UI.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val nonceDetails =
                    execute(
                        activity,
                        paymentClientsContainer,
                        paymentRequest,
                        paymentAction,
                        purchaseId,
                        tickets,
                    )
                // nonceDetails can be null when no authorization is needed or no client applies.
                callback(nonceDetails)
            } catch (e: Exception) {
                logger.warning("Error while tokenizing payment", e)
                onError(e)
            }
        }
    }

    /**
     * Processes the payment based on the provided payment details.
     *
     * Flow details:
     * 1. Retrieves the default payment method from user profile.
     * 2. Exits early if authorization is skipped for ride booking.
     * 3. Selects the appropriate payment client based on `paymentMethodType`.
     * 4. If WebView authentication is enabled and the action is a credit or ticket purchase, it directly processes the payment via nonce.
     * 5. Otherwise, if a payment session is needed, it creates one and either builds the nonce directly or lets the payment client process the payment.
     * 6. Returns the final `NonceDetails` containing authorization details.
     *
     * @throws GeneralPaymentException If the payment method type or provider type is null.
     * @throws NonceCreationException If a nonce is required but not created successfully.
     */
    suspend fun execute(
        activity: FragmentActivity,
        paymentClientsContainer: PaymentClientResolver,
        paymentRequest: PaymentRequest,
        paymentAction: PaymentAction,
        purchaseId: String?,
        tickets: Map<String, Int> = emptyMap(),
    ): NonceDetails? {
        // A missing default payment method yields null rather than an error.
        val defaultPayment = ProfileUtils.getDefaultPaymentMethod() ?: return null
        // Check if payment confirmation should be skipped for this payment action
        if (defaultPayment.isSkipAuthorizationOnBooking && paymentAction == PaymentAction.BOOK_RIDE) {
            // Ride booking with skip-authorization returns before any client is resolved or any
            // event is tracked.
            return null
        }
        val paymentMethodType = defaultPayment.paymentMethod
        // No client for this method and provider means no nonce.
        val paymentClientProvider =
            paymentClientsContainer.resolveClient(
                paymentMethodType,
                defaultPayment.paymentProviderType,
                defaultPayment.isTransactionWebViewAuth,
            ) ?: return null

        val serverPaymentProviderType = defaultPayment.serverPaymentProviderType

        logger.debug("Tokenizing payment for paymentMethodType: $paymentMethodType")

        when {
            // The web view flow is checked first and only covers credit and ticket purchases whose
            // default method uses web view authentication.
            isWebViewFlow(defaultPayment, paymentAction) -> {
                return fetchNonce(
                    activity,
                    paymentMethodType,
                    paymentAction,
                    purchaseId,
                    paymentClientProvider.getProviderType(),
                    paymentRequest,
                    paymentClientsContainer,
                    tickets,
                )
            }

            // shouldSkipPaymentSession runs first in this condition, so a null method or provider
            // type throws GeneralPaymentException even when the resolved client is a
            // WebPaymentClient or ExternalPaymentClient.
            !shouldSkipPaymentSession(
                paymentRequest,
                defaultPayment,
                paymentMethodType,
                paymentClientProvider.getProviderType(),
            ) &&
                paymentClientProvider !is WebPaymentClient &&
                paymentClientProvider !is ExternalPaymentClient
        -> {
                logger.debug("Creating payment session for paymentMethodType: $paymentMethodType")

                val paymentClientDataResult =
                    createPaymentSession(
                        paymentAction = paymentAction,
                        paymentMethodType = paymentMethodType!!,
                        paymentProviderType = paymentClientProvider.getProviderType(),
                        profileDefaultPaymentMethod = defaultPayment,
                        paymentRequest = paymentRequest,
                        purchaseId = purchaseId,
                        serverPaymentProviderType = serverPaymentProviderType,
                        paymentClient = paymentClientProvider,
                        tickets = tickets,
                    )

                // When 3DS can be skipped, the nonce comes straight from the session result and
                // the client is not asked to process the payment.
                if (paymentClientDataResult.shouldSkip3ds()) {
                    return buildNonceDetails(paymentMethodType, paymentClientDataResult)
                }

                // Start NRCC payment priceInCentsRange event
                trackNrccPayment(
                    paymentMethodType,
                    paymentAction,
                    purchaseId,
                    isWebFlowType = false,
                    paymentClientProvider.getProviderType(),
                    paymentRequest,
                )

                // Otherwise the resolved client finishes the payment with the session data.
                return paymentClientProvider.processPayment(
                    activity,
                    paymentClientsContainer,
                    paymentRequest,
                    paymentMethodType,
                    paymentAction,
                    paymentClientDataResult,
                    purchaseId,
                    paymentClientProvider.getProviderType(),
                )
            }
        }

        // Reached when the session is skipped or the client is a web or external client, so no
        // nonce is produced.
        return null
    }

    private suspend fun createPaymentSession(
        paymentAction: PaymentAction,
        paymentMethodType: PaymentMethodType,
        paymentProviderType: PaymentProviderType?,
        profileDefaultPaymentMethod: PaymentMethodDetails,
        paymentRequest: PaymentRequest,
        purchaseId: String?,
        serverPaymentProviderType: String?,
        paymentClient: PaymentClient,
        tickets: Map<String, Int>,
    ): PaymentClientDataResult {
        // The check event is sent before the session request and the load event after it, so a
        // failed request leaves only the check event.
        trackEvent(
            PaymentValidationCheckEvent(
                paymentAction = paymentAction.toValue(),
                paymentMethodType = paymentMethodType.serverName,
                paymentProviderType = paymentProviderType.toString(),
                paymentServerProviderType = profileDefaultPaymentMethod.serverPaymentProviderType,
                amount = paymentRequest.priceInCents.toString(),
                transactionId = purchaseId,
            ),
        )

        // The provider client data is built from the account email before the session request uses
        // it.
        val clientData: PaymentProviderClientData = paymentClient.getProviderClientData(accountManager.getEmail())

        val sessionResponse =
            paymentRepository.createPaymentSession(
                paymentProviderType = paymentProviderType,
                serverPaymentProviderString = serverPaymentProviderType,
                paymentProviderClientData = clientData,
                paymentAction = paymentAction,
                purchaseId = purchaseId,
                amount = paymentRequest.priceInCents.toInt().takeIf { it > 0 },
                paymentMethodType = paymentMethodType,
                tickets = tickets,
            )

        val result = sessionResponse?.paymentClientDataResult

        trackEvent(
            PaymentValidationLoadEvent(
                paymentAction = paymentAction.toValue(),
                paymentMethodType = paymentMethodType.serverName,
                paymentProviderType = paymentProviderType.toString(),
                paymentServerProviderType = profileDefaultPaymentMethod.serverPaymentProviderType,
                amount = paymentRequest.priceInCents.toString(),
                shouldValidate = result?.webViewState != null,
                transactionId = purchaseId,
                paymentSessionId = result?.clientToken,
            ),
        )

        return result!!
    }

    /**
     * Fetches payment nonce through the web payment client for credit and ticket purchases.
     */
    private suspend fun fetchNonce(
        activity: FragmentActivity,
        paymentMethodType: PaymentMethodType?,
        paymentAction: PaymentAction,
        purchaseId: String?,
        paymentProviderType: PaymentProviderType?,
        paymentRequest: PaymentRequest,
        paymentClientsContainer: PaymentClientResolver,
        tickets: Map<String, Int>,
    ): NonceDetails? {
        trackNrccPayment(
            paymentMethodType,
            paymentAction,
            purchaseId,
            isWebFlowType = true,
            paymentProviderType,
            paymentRequest,
        )
        // The container's web client is always used here, not the client resolved in execute.
        val webPaymentClient = paymentClientsContainer.getWebPaymentClient()
        return when {
            isCreditPurchase(paymentAction) -> {
                webPaymentClient.createNonce(
                    activity,
                    "pre_credit_transaction",
                    requestDetails = null,
                    purchaseDetails = PurchaseDetails(purchaseId, paymentAction, paymentMethodType),
                )
            }

            isTicketPurchase(paymentAction) -> {
                // Ticket purchases send the encoded tickets, while credit purchases send no
                // request details.
                webPaymentClient.createNonce(
                    activity,
                    "pre_ticket_transaction",
                    requestDetails = encodeTickets(tickets),
                    purchaseDetails = PurchaseDetails(purchaseId, paymentAction, paymentMethodType),
                )
            }

            else -> null
        }
    }

    private fun isCreditPurchase(paymentAction: PaymentAction) = PaymentAction.PURCHASE_CREDIT == paymentAction

    /**
     * A null payment method counts as no web view authentication.
     */
    private fun isWebViewAuth(defaultPayment: PaymentMethodDetails?) = defaultPayment != null && defaultPayment.isTransactionWebViewAuth

    private fun isTicketPurchase(paymentAction: PaymentAction) = PaymentAction.PURCHASE_TICKET == paymentAction

    private fun isWebViewFlow(
        profileDefaultPaymentMethod: PaymentMethodDetails?,
        paymentAction: PaymentAction,
    ) = isWebViewAuth(profileDefaultPaymentMethod) && (isCreditPurchase(paymentAction) || isTicketPurchase(paymentAction))

    /**
     * A missing nonce throws NonceCreationException with code -1 instead of returning a
     * NonceDetails without one.
     */
    private fun buildNonceDetails(
        paymentMethodType: PaymentMethodType?,
        paymentClientDataResult: PaymentClientDataResult,
    ): NonceDetails =
        NonceDetails(
            paymentClientDataResult.nonce
                ?: throw NonceCreationException(Error("paymentClientDataResult.nonce is null"), -1),
            paymentMethodType,
        )

    private fun encodeTickets(tickets: Map<String, Int>): Map<String, String> {
        // Each key is wrapped in quotes and each count becomes a string, so ("A1", 2) becomes
        // ("\"A1\"", "2"). The map is then turned into JSON and URL-encoded as UTF-8. An empty map
        // still yields an encoded JSON object.
        val ticketsJson =
            tickets.entries
                .fold(mutableMapOf<String, String>()) { accumulator, (key, value) ->
                    if (key != null && value != null) {
                        // Surround key string with quotes
                        accumulator["\"$key\""] = value.toString()
                    }
                    accumulator
                }.run {
                    JsonUtils.toJson(this)
                }.let {
                    URLEncoder
                        .encode(it, "UTF-8")
                }

        // The request details always hold this single "tickets" entry.
        return mutableMapOf<String, String>().apply {
            put("tickets", ticketsJson)
        }
    }

    private fun trackNrccPayment(
        paymentMethodType: PaymentMethodType?,
        paymentAction: PaymentAction,
        purchaseId: String?,
        isWebFlowType: Boolean,
        paymentProviderType: PaymentProviderType?,
        paymentRequest: PaymentRequest,
    ) {
        // Start NRCC payment priceInCentsRange event
        if (PaymentMethodType.NRCC == paymentMethodType) {
            // Only NRCC payments send this event. Other method types are not tracked here.
            trackEvent(
                DebitCardPaymentStartEvent(
                    paymentAction = paymentAction.toValue(),
                    purchaseId = purchaseId,
                    isWebFlowType = isWebFlowType,
                    paymentProviderType = paymentProviderType.toString(),
                    amount = paymentRequest.priceInCents.toString(),
                ),
            )
        }
    }

    // Returns true when no payment session is needed: the payment method does not ask
    // for a session before charge, no nonce is required and 3DS does not apply to a credit card
    private fun shouldSkipPaymentSession(
        paymentRequest: PaymentRequest,
        paymentMethodDetails: PaymentMethodDetails,
        paymentMethodType: PaymentMethodType?,
        paymentProviderType: PaymentProviderType?,
    ): Boolean {
        // 3DS only counts when a provider type is known.
        val is3DsEnabled = is3DsEnabledUseCase.isEnabled(paymentRequest) && paymentProviderType != null
        val isNoncePaymentRequired = paymentMethodType?.isNoncePaymentRequired == true && paymentProviderType != null
        // Both the method type and the provider type must be non-null, although the message names
        // only the method type.
        if (paymentMethodType == null || paymentProviderType == null) {
            throw GeneralPaymentException("paymentMethodType is null")
        }
        // A session is needed if any one holds: a nonce is required, the method asks for a session
        // before charge, or 3DS is enabled for a credit card. For example, a credit card with 3DS
        // enabled and no other flag still needs a session.
        return !(
            isNoncePaymentRequired ||
                paymentMethodDetails.isCreatePaymentSessionBeforeCharge ||
                is3DsEnabled && paymentMethodType == PaymentMethodType.CREDIT_CARD
        )
    }
}
