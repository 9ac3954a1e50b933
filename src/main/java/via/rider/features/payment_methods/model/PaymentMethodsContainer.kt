package via.rider.features.payment_methods.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import via.rider.frontend.entity.payment.PaymentMethodDetails

/**
 * The payment methods offered for ride-credit purchases, kept between screens. Stored as JSON,
 * so the fields carry their keys.
 */
data class PaymentMethodsContainer @JsonCreator constructor(
    @get:JsonProperty("payment_methods") @param:JsonProperty("payment_methods")
    val paymentMethods: List<PaymentMethodDetails> = emptyList(),
    @get:JsonProperty("default_payment_method_id") @param:JsonProperty("default_payment_method_id")
    val defaultPaymentMethodId: Long? = null,
) : Serializable
