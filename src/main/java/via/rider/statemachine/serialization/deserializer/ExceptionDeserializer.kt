/*
 * Rebuilds an Exception from a JSON object that holds a class name and a message. It loads that
 * class by name and picks a public constructor, preferring one that takes a single String. The
 * chosen constructor is filled with string arguments, and any reflection failure is rethrown as an
 * IOException.
 */
package via.rider.statemachine.serialization.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

class ExceptionDeserializer : BaseViaDeserializer<Exception>(Exception::class.java) {

    @Throws(IOException::class, JsonProcessingException::class)
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Exception {
        val codec = p.codec
        val node = codec.readTree<JsonNode>(p)

        // These keys match the ones ExceptionSerializer writes. Exception's own name is passed as
        // the fallback class name, and null as the fallback message.
        val exceptionClassName = readString(node, EXCEPTION_CLASS_NAME, Exception::class.java.name)
        val exceptionMessage = readString(node, EXCEPTION_MESSAGE, null)

        try {
            val exceptionClass: Class<*> = Class.forName(exceptionClassName)

            // Prefer a single String-argument constructor, then one taking only Strings, otherwise take the first one
            val constructor =
                exceptionClass.constructors.firstOrNull { candidate -> candidate.parameterTypes.contentEquals(arrayOf(String::class.java)) }
                    ?: exceptionClass.constructors.firstOrNull { candidate -> candidate.parameterTypes.all { it == String::class.java } }
                    ?: exceptionClass.constructors.first()
            // The message is the first argument, any further parameters get empty strings
            val parameters = if (constructor.parameterTypes.isEmpty()) mutableListOf<String?>() else mutableListOf(exceptionMessage)
            // A zero-parameter constructor drops the message. Otherwise, a constructor taking
            // (String, String, String), for example, receives (message, "", "").
            for (i in 1 until constructor.parameterTypes.size) {
                parameters.add("")
            }
            return constructor.newInstance(*parameters.toTypedArray()) as Exception
        } catch (ex: Exception) {
            // Failures are rewrapped with the cause kept: an unknown class, a class with no public
            // constructor, a constructor with non-String parameters, or a class that is not an
            // Exception.
            throw IOException(ex.message, ex)
        }
    }

    companion object {
        private const val EXCEPTION_CLASS_NAME = "EXCEPTION_CLASS_NAME"
        private const val EXCEPTION_MESSAGE = "EXCEPTION_MESSAGE"
    }
}
