/*
 * Turns the object PoiTypeSerializer writes back into a PoiType. The number under the enum's
 * simple class name, with 0 as default, indexes values(), so an out-of-range number throws.
 */
package via.rider.statemachine.serialization.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException
import via.rider.frontend.entity.location.poi.PoiType

class PoiTypeDeserializer : BaseViaDeserializer<PoiType>(PoiType::class.java) {

    @Throws(IOException::class)
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): PoiType {
        val codec = p.codec
        val node = codec.readTree<JsonNode>(p)

        val ordinal = readInt(node, PoiType::class.java.simpleName, 0)

        return PoiType.values()[ordinal]
    }

}
