package via.rider.features.payments.usecase

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.account.AccountCredentialsRepository
import via.rider.analytics.enums.PaymentMethodActionType
import via.rider.analytics.logs.billing.PaymentMethodFailureEvent
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.features.payments.models.GooglePayUnavailableReason
import via.rider.features.payments.providers.PaymentClientResolver
import via.rider.features.payments.repository.PaymentRepository
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.infra.logging.ViaLogger
import via.rider.util.ClientUtil

/**
 * Use case for getting payment methods that can be added.
 *
 * Fetches available payment methods from the payment repository and filters them
 * based on whether they can actually be added by the user (checking with their payment client).
 */
class GetAvailablePaymentMethodsToAddUseCase @Inject constructor(
    private val cityManager: CityManager,
    private val paymentRepository: PaymentRepository,
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val clientUtil: ClientUtil,
    private val riderAnalyticsTracker: AnalyticsFacade,
) {

    companion object {
        private val logger = ViaLogger.getLogger(GetAvailablePaymentMethodsToAddUseCase::class.java)
    }

    suspend fun execute(
        activity: FragmentActivity,
        paymentClientsContainer: PaymentClientResolver,
    ): List<PaymentMethodInfo> {
        // Credentials are sent only when there is no JWT token. With a token, or when no
        // credentials are stored, the request carries null.
        val credentials = if (!isUserJwtAuthenticatedUseCase.hasToken()) {
            accountRepository.getCredentials().orElse(null)
        } else {
            // User is authenticated with JWT, pass null
            null
        }
        val response = paymentRepository.getAvailablePaymentMethods(
            whoAmI = credentials,
            cityId = cityManager.cityId,
            clientDetails = clientUtil.getClientDetails(),
        )!!
        // The provider and type fixes must run before filtering, because client resolution in
        // processPaymentMethod keys on both values. Server order is kept, and methods that cannot
        // be added are dropped.
        return response.availablePaymentMethodsDetails
            .map {
                // A method without its own provider takes the provider named in the response, so
                // resolveClient has a provider to match.
                if (it.paymentProviderType == null) {
                    it.setPaymentProviderString(response.paymentProviderType.getProviderName())
                }
                // Map acquisition_source to a PaymentMethodType when it matches one
                mapHasOPayVelocityFlag(it)
                it
            }
            .mapNotNull { paymentMethod ->
                processPaymentMethod(paymentMethod, activity, paymentClientsContainer)
            }
    }

    /**
     * If the [PaymentMethodInfo.acquisitionSource] is present and matches a value of
     * [PaymentMethodType], sets the payment method type accordingly so that the rest
     * of the pipeline handles it as the correct type.
     */
    private fun mapHasOPayVelocityFlag(paymentMethod: PaymentMethodInfo) {
        // With no acquisition source, the type sent by the server is kept.
        val rawSource = paymentMethod.acquisitionSource ?: return
        try {
            // valueOf matches only the exact constant name, case included, and throws
            // IllegalArgumentException for anything else.
            val paymentMethodType = PaymentMethodType.valueOf(rawSource)
            logger.debug("Mapping acquisition_source $rawSource to PaymentMethodType.$paymentMethodType")
            paymentMethod.setPaymentMethodType(paymentMethodType)
        } catch (e: IllegalArgumentException) {
            // A source that names no type is expected and not an error, so it is logged at verbose
            // level only.
            logger.verbose("acquisition_source $rawSource does not map to a PaymentMethodType, keeping original type")
        }
    }

    private suspend fun processPaymentMethod(
        paymentMethod: PaymentMethodInfo,
        activity: FragmentActivity,
        paymentClientsContainer: PaymentClientResolver,
    ): PaymentMethodInfo? {
        // A method is kept only when its client confirms it can be added. Otherwise null is
        // returned, and mapNotNull removes it.
        return if (canAddPaymentMethod(paymentMethod, activity, paymentClientsContainer)) {
            paymentMethod
        } else {
            // Check if the payment method is Google Pay and won't be displayed,
            // and log a reason
            if (paymentMethod.paymentMethodType == PaymentMethodType.GOOGLE_PAY) {
                // Only Google Pay rejections look up and report a reason. Other types are dropped
                // without an event.
                logGooglePayNotReady(paymentMethod, paymentClientsContainer)
            }
            null
        }
    }

    private suspend fun canAddPaymentMethod(
        paymentMethodInfo: PaymentMethodInfo,
        activity: FragmentActivity,
        paymentClientsContainer: PaymentClientResolver,
    ): Boolean = try {
        val paymentClient = paymentClientsContainer.resolveClient(
            paymentMethodInfo.paymentMethodType,
            paymentMethodInfo.paymentProviderType,
        )
        // When no client resolves for this type and provider pair, the method counts as not
        // addable.
        val canAdd = paymentClient?.canAddPaymentMethod(activity, paymentMethodInfo.paymentMethodType, paymentMethodInfo)
            ?: run {
                logger.verbose("Payment method ${paymentMethodInfo.paymentMethodType} can be added")
                return false
            }
        logger.verbose("Payment method ${paymentMethodInfo.paymentMethodType} can be added")
        canAdd
    } catch (e: Exception) {
        // An exception from resolving or querying a client makes that one method not addable,
        // instead of failing the whole list.
        logger.warning("Payment method ${paymentMethodInfo.paymentMethodType} cannot be added", e)
        false
    }

    /**
     * Returns the reason the payment client resolved for this payment method reports
     * for Google Pay being unavailable, or null if no client is found.
     */
    private fun getGooglePayUnavailableReason(
        paymentMethod: PaymentMethodInfo,
        paymentClientsContainer: PaymentClientResolver,
    ): GooglePayUnavailableReason? {
        // The client is resolved again here from the same type and provider, not passed in from
        // canAddPaymentMethod.
        val googlePayClient = paymentClientsContainer.resolveClient(
            paymentMethod.paymentMethodType,
            paymentMethod.paymentProviderType,
        ) ?: return null
        return googlePayClient.getGooglePayUnavailableReason()
    }

    /**
     * Logs why Google Pay won't be displayed and, when a reason is known,
     * reports a payment method failure event.
     */
    private fun logGooglePayNotReady(
        paymentMethod: PaymentMethodInfo,
        paymentClientsContainer: PaymentClientResolver,
    ) {
        val unavailableReason = getGooglePayUnavailableReason(paymentMethod, paymentClientsContainer)

        // With no reason, because no client resolved or the client reported none, only a debug
        // line is written and no analytics event is sent.
        if (unavailableReason != null) {
            logger.debug("Google Pay is not ready (reason: $unavailableReason), not showing button")
            logPaymentMethodFailure(unavailableReason, paymentMethod)
        } else {
            logger.debug("Google Pay is not ready, not showing button")
        }
    }

    /**
     * Logs a payment_method_failure event for Google Pay being unavailable.
     * Uses payment method information from the PaymentMethodInfo object.
     */
    private fun logPaymentMethodFailure(
        unavailableReason: GooglePayUnavailableReason, paymentMethod: PaymentMethodInfo,
    ) {
        // This when has no else branch, so a new GooglePayUnavailableReason value will not compile
        // until it gets a message here.
        val errorMessage = when (unavailableReason) {
            GooglePayUnavailableReason.PLAY_SERVICES_UNAVAILABLE -> "Google Play Services unavailable"
            GooglePayUnavailableReason.WALLET_NOT_INSTALLED -> "Google Wallet not installed"
            GooglePayUnavailableReason.MERCHANT_NOT_APPROVED -> "Failed to present Google Pay payment sheet"
        }

        logger.debug(
            "Google Pay unavailable - reason: $unavailableReason, logging payment_method_failure event",
        )

        // The event is always recorded as an Add action. The type goes by its server name and is
        // null when the method has no type.
        riderAnalyticsTracker.trackEvent(
            PaymentMethodFailureEvent(
                PaymentMethodActionType.Add,
                errorMessage,
                paymentMethod.paymentMethodType?.getServerName(),
                paymentMethod.name,
                paymentMethod.configId,
            ),
        )
    }
}
