/*
 * Writes a RideSupplier as an object holding its id under "ride_supplier". It uses a fixed table
 * that is the inverse of the deserializer's.
 */
package via.rider.statemachine.serialization.serializer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import java.io.IOException
import via.rider.frontend.entity.ride.RideSupplier

class StateMachineRideSupplierSerializer :
    BaseViaSerializer<RideSupplier>(RideSupplier::class.java) {
    @Throws(IOException::class)
    override fun serialize(
        value: RideSupplier?,
        gen: JsonGenerator?,
        serializers: SerializerProvider?
    ) {
        // A null value, or a supplier missing from the table, writes nothing, not even an empty
        // object. A null generator likewise skips every write.
        value?.let {
            rideSupplierValuesMapper[value]?.let {
                gen?.writeStartObject()
                // This lookup repeats the one checked just above, so the !! never meets null here.
                gen?.writeNumberField("ride_supplier", rideSupplierValuesMapper[value]!!)
                gen?.writeEndObject()
            }
        }
    }

    companion object {
        // Map the ride supplier values to id
        @JvmStatic
        val rideSupplierValuesMapper: Map<RideSupplier, Int> = mapOf(
            RideSupplier.VIA to 0,
            RideSupplier.FLEX to 1,
            RideSupplier.VIA_EXPRESS to 3,
            RideSupplier.VIA_PRIVATE to 4,
            RideSupplier.PUBLIC_TRANSPORT to 6,
            RideSupplier.AUTONOMOUS_VEHICLE to 7
        )
    }
}
