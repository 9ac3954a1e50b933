/*
 * Restores a RideSupplier from the object StateMachineRideSupplierSerializer writes. It reads the
 * integer under "ride_supplier" and looks it up in a fixed id table.
 */
package via.rider.statemachine.serialization.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException
import via.rider.frontend.entity.ride.RideSupplier

class StateMachineRideSupplierDeserializer :
    BaseViaDeserializer<RideSupplier>(RideSupplier::class.java) {

    @Throws(IOException::class)
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext?): RideSupplier {
        val codec = p.codec
        val node = codec.readTree<JsonNode>(p)

        val rideSupplierKey = readInt(node, "ride_supplier", 0)

        // Ids with no entry, such as 2 or 5, fall back to VIA, and so does the default 0.
        return rideSupplierValuesMapper[rideSupplierKey] ?: RideSupplier.VIA
    }

    /**
     * These ids are not contiguous and must stay in step with the serializer's reverse table.
     */
    companion object {
        // Map the ids to the ride supplier values
        val rideSupplierValuesMapper: Map<Int, RideSupplier> = mapOf(
            0 to RideSupplier.VIA,
            1 to RideSupplier.FLEX,
            3 to RideSupplier.VIA_EXPRESS,
            4 to RideSupplier.VIA_PRIVATE,
            6 to RideSupplier.PUBLIC_TRANSPORT,
            7 to RideSupplier.AUTONOMOUS_VEHICLE
        )
    }
}
