package via.rider.features.payments.models

import java.io.Serializable
import via.rider.frontend.entity.payment.PaymentMethodType

/**
 * Names the payment method an add or edit was about, for error reporting: its type, the name it
 * is shown under and, for configured methods, the id of its configuration.
 */
data class PaymentMethodIdentifier(
    val paymentMethodType: PaymentMethodType?,
    val displayName: String? = null,
    val paymentMethodConfigId: String? = null,
) : Serializable
