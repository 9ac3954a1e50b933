package via.rider.activities.tickets.flutterinterface

import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall

/**
 * Turns the arguments of a Flutter method call (maps, lists, strings and numbers from the standard
 * codec) into JSON text, which the handler then parses into its models with Gson.
 */
object CallArguments {
    private val gson = Gson()

    /** A call without arguments gives "null". A string argument is returned as it is. */
    fun toJson(call: MethodCall): String {
        val arguments: Any? = call.arguments
        return arguments as? String ?: gson.toJson(arguments)
    }
}
