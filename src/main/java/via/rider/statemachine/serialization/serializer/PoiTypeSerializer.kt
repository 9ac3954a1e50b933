/*
 * Writes a PoiType as an object holding its ordinal under the enum's simple class name. Reordering
 * or inserting enum constants therefore changes what stored values decode to in
 * PoiTypeDeserializer.
 */
package via.rider.statemachine.serialization.serializer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import java.io.IOException
import via.rider.frontend.entity.location.poi.PoiType

class PoiTypeSerializer : BaseViaSerializer<PoiType>(PoiType::class.java) {

    @Throws(IOException::class)
    override fun serialize(value: PoiType, gen: JsonGenerator, provider: SerializerProvider) {
        gen.writeStartObject()
        gen.writeNumberField(PoiType::class.java.simpleName, value.ordinal)
        gen.writeEndObject()
    }
}
