/*
 * Writes an Exception as a two-field JSON object holding its runtime class name and its message,
 * the shape ExceptionDeserializer reads back. Neither the stack trace nor the cause is written.
 */
package via.rider.statemachine.serialization.serializer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import java.io.IOException

class ExceptionSerializer : BaseViaSerializer<Exception>(Exception::class.java) {

    @Throws(IOException::class)
    override fun serialize(value: Exception, gen: JsonGenerator, provider: SerializerProvider) {
        gen.writeStartObject()
        gen.writeStringField(EXCEPTION_CLASS_NAME, value.javaClass.name)
        gen.writeStringField(EXCEPTION_MESSAGE, value.message)
        gen.writeEndObject()
    }

    companion object {
        /**
         * These key names must equal the ones in ExceptionDeserializer, or round trips lose the
         * class and message.
         */
        private const val EXCEPTION_CLASS_NAME = "EXCEPTION_CLASS_NAME"
        private const val EXCEPTION_MESSAGE = "EXCEPTION_MESSAGE"
    }
}
