/*
 * Wraps a map of payment provider configs keyed by string.
 */
package via.rider.frontend.response.account

import com.fasterxml.jackson.annotation.JsonCreator

/**
 * Both map keys and values may be null.
 */
class PaymentProviderPublicConfigs @JsonCreator constructor(
    val paymentProviderPublicConfigs: Map<String?, PaymentProviderPublicConfig?>?
)
