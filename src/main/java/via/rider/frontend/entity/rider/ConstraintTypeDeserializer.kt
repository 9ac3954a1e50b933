package via.rider.frontend.entity.rider

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

/**
 * Reads a constraint type from the backend's name for it; a name this app doesn't know reads as
 * [ConstraintType.UNKNOWN] instead of failing the whole response.
 */
class ConstraintTypeDeserializer : JsonDeserializer<ConstraintType>() {
    override fun deserialize(jsonParser: JsonParser, ctxt: DeserializationContext?): ConstraintType {
        val node: JsonNode = jsonParser.codec.readTree(jsonParser)
        return ConstraintType.fromValue(if (node.isNull) null else node.asText())
    }
}
