/*
 * Click payload bundling payment method info with the zip-code enforcement flag and string.
 */
package via.rider.features.payments.models

import via.rider.frontend.entity.payment.PaymentMethodInfo

data class LegacyAddClickEvent(
    val paymentMethodInfo: PaymentMethodInfo, val isZipCodeEnforced: Boolean, val zipCodeString: String
)
