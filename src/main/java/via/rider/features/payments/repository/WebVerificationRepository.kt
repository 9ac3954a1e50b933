/*
 * Declares one suspending check of a web payment at a named stage, with optional purchase details
 * and extra string pairs.
 */
package via.rider.features.payments.repository

import via.rider.frontend.entity.purchase.PurchaseDetails
import via.rider.frontend.response.WebVerificationResponse

interface WebVerificationRepository {
    suspend fun verifyWebPayment(
        stage: String,
        paymentDetails: PurchaseDetails?,
        extraDetails: Map<String, String>?
    ): WebVerificationResponse?
}
