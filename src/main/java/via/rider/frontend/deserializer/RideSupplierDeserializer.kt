/*
 * Turns a numeric supplier code in JSON into a RideSupplier through a fixed lookup table.
 */
package via.rider.frontend.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.ObjectCodec
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import via.rider.frontend.entity.ride.RideSupplier

class RideSupplierDeserializer : JsonDeserializer<RideSupplier>() {
    companion object {
        // Server-side numeric supplier codes
        val serverMapper: Map<Int, RideSupplier> = mapOf(
            0 to RideSupplier.VIA,
            1 to RideSupplier.FLEX,
            3 to RideSupplier.VIA_EXPRESS,
            4 to RideSupplier.VIA_PRIVATE,
            6 to RideSupplier.PUBLIC_TRANSPORT,
            7 to RideSupplier.AUTONOMOUS_VEHICLE,
        )
    }

    /**
     * The value is read as a tree and converted with asInt, so 4 yields VIA_PRIVATE, while 2, 5 or
     * any code missing from the table yields null; text that Jackson cannot parse as a number
     * reads as 0 and becomes VIA.
     */
    override fun deserialize(jsonParser: JsonParser, ctxt: DeserializationContext?): RideSupplier? {
        val codec: ObjectCodec = jsonParser.codec
        val node: JsonNode = codec.readTree<JsonNode>(jsonParser)
        return serverMapper[node.asInt()]
    }
}
