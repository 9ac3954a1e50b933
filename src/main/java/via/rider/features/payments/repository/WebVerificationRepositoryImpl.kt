/*
 * Bridges the callback-based WebVerificationRequest into a suspending call. verifyWebPayment
 * builds the request from the client details, the current city id, the stage, the extra details,
 * the default locale as a string and the payment details. It then sends the request and suspends
 * until one of its two callbacks fires.
 */
package via.rider.features.payments.repository

import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.features.city.CityManager
import via.rider.frontend.entity.purchase.PurchaseDetails
import via.rider.frontend.request.WebVerificationRequest
import via.rider.frontend.response.WebVerificationResponse
import via.rider.util.ClientUtil

/** Asks the backend for the web page of a payment stage ("pre_credit_transaction", ...). */
class WebVerificationRepositoryImpl(
    private val clientUtil: ClientUtil,
    private val cityManager: CityManager,
) : WebVerificationRepository {

    /**
     * The first lambda handles the error and the second handles the response. Each resumes only
     * while the continuation is still active, so a callback that arrives after the caller was
     * cancelled, or after the other callback has already resumed it, is ignored instead of
     * throwing.
     */
    override suspend fun verifyWebPayment(
        stage: String,
        paymentDetails: PurchaseDetails?,
        extraDetails: Map<String, String>?,
    ): WebVerificationResponse? =
        suspendCancellableCoroutine { continuation ->
            WebVerificationRequest(
                clientUtil.getClientDetails(),
                null,
                cityManager.cityId,
                stage,
                extraDetails,
                Locale.getDefault().toString(),
                paymentDetails,
                { error -> if (continuation.isActive) continuation.resumeWithException(error) },
                { response -> if (continuation.isActive) continuation.resume(response) },
            ).send()
        }
}
