package via.rider.activities.tickets.flutterinterface.contract

/**
 * Calls a method on the Flutter side (the native to Flutter direction), normally through
 * TicketingChannels.outputChannel.
 */
fun interface RemoteMethodInvoker {
    fun invokeMethod(method: String, arguments: Any?)
}
