package via.rider.frontend.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import via.rider.frontend.entity.payment.PaymentMethodType

/**
 * Reads a payment method type from the backend's code, given as a number or as text ("3" and 3
 * are both PAYPAL). An unknown code reads as null.
 */
class PaymentMethodTypeDeserializer : JsonDeserializer<PaymentMethodType>() {
    override fun deserialize(jsonParser: JsonParser, ctxt: DeserializationContext?): PaymentMethodType? {
        val node: JsonNode = jsonParser.codec.readTree(jsonParser)
        return PaymentMethodType.forValue(node)
    }
}
