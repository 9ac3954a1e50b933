/*
 * Failed edit: only the APIError and the affected PaymentMethodIdentifier.
 */
package via.rider.features.payments.models

import via.rider.infra.frontend.error.APIError

data class EditPaymentMethodError(
    val error: APIError,
    val paymentMethodIdentifier: PaymentMethodIdentifier
)
