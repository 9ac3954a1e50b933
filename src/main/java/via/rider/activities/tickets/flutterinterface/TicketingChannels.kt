package via.rider.activities.tickets.flutterinterface

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import via.rider.activities.tickets.flutterinterface.contract.TicketingInputInterface

/**
 * Centralized Flutter Platform Channel Management
 *
 * ## **Architecture Overview:**
 * - **Dual-Channel Architecture**: One MethodChannel per communication direction
 * - **Singleton Pattern**: Single source of truth for channel state across the app
 * - **Late Initialization**: Channels are configured once a [FlutterEngine] is supplied
 *
 * ## **Channel Specifications:**
 *
 * ### inputChannel (Flutter → Native)
 * - **Channel Name:** ".../ticketing_to_native"
 * - **Handler**: [TicketingMethodHandler] processes incoming method calls
 *
 * ### outputChannel (Native → Flutter)
 * - **Channel Name:** ".../ticketing_to_flutter"
 */
object TicketingChannels {

    /**
     * **Native → Flutter Channel (Output)**
     *
     * Enables native code to invoke Dart/Flutter methods.
     */
    lateinit var outputChannel: MethodChannel

    /**
     * **Flutter → Native Channel (Input)**
     *
     * Enables Dart code to invoke native methods; calls are handled by [TicketingMethodHandler].
     */
    lateinit var inputChannel: MethodChannel

    /**
     * **Channel Setup Method**
     *
     * 1. Creates the input channel on the engine's Dart executor
     * 2. Registers [TicketingMethodHandler] with the given input interface for incoming method calls
     * 3. Creates the output channel on the engine's Dart executor
     */
    fun setupChannels(flutterEngine: FlutterEngine, inputInterface: TicketingInputInterface){
        // Calling this again replaces both channels and the routed interface, so the most recent
        // caller owns the handler.
        inputChannel = MethodChannel(flutterEngine.dartExecutor, "com.ridewithvia.rider/ticketing_to_native")
        // The interface is set before the handler is registered, so the first incoming call
        // already has a target instead of being dropped by the handler's null-safe routing.
        TicketingMethodHandler.setInputInterface(inputInterface)
        inputChannel.setMethodCallHandler(TicketingMethodHandler)
        outputChannel = MethodChannel(flutterEngine.dartExecutor, "com.ridewithvia.rider/ticketing_to_flutter")
    }

    /**
     * **Channel Teardown Method for a specific Interface**
     *
     * @param inputInterface The [TicketingInputInterface] that should be disconnected.
     * The [TicketingMethodHandler] is only cleared if it still references this specific interface.
     */
    fun teardownChannels(inputInterface: TicketingInputInterface) {
        // Only the current owner detaches the handler. An older screen tearing down after a newer
        // one has set up leaves the newer registration in place. The output channel is never
        // cleared here.
        if (TicketingMethodHandler.getInputInterface() == inputInterface) {
            inputChannel.setMethodCallHandler(null)
            TicketingMethodHandler.setInputInterface(null)
        }
    }
}
