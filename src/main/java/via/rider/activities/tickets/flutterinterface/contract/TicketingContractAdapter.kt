/*
 * Maps each outgoing contract call to one invokeMethod call with a fixed Dart method name. Calls
 * that carry a single JSON string pass it as the whole argument. The two calls that pair a flag
 * with details or an id pass a two-entry map, and onBackPressed passes no arguments.
 */
package via.rider.activities.tickets.flutterinterface.contract

/**
 * [TicketingContract] over a [RemoteMethodInvoker]: each call becomes one Flutter method call with
 * the same name as the Dart handler expects and its values in an argument map.
 */
class TicketingContractAdapter(
    private val remoteMethodInvoker: RemoteMethodInvoker
) : TicketingContract {

    override fun sendWhosAsking(whosAskingJson: String?) {
        remoteMethodInvoker.invokeMethod("setWhosAsking", whosAskingJson)
    }

    override fun sendAppConfigurations(appConfigurationsJson: String?) {
        remoteMethodInvoker.invokeMethod("setAppConfigurations", appConfigurationsJson)
    }

    override fun sendDefaultPaymentMethod(paymentMethodJson: String?) {
        remoteMethodInvoker.invokeMethod("setDefaultPaymentMethod", paymentMethodJson)
    }

    override fun sendTicketActivated(ticketActivatedJson: String?) {
        remoteMethodInvoker.invokeMethod("setTicketActivated", ticketActivatedJson)
    }

    override fun sendPurchaseResult(success: Boolean, details: String?) {
        // Sent as {"success": true, "details": "..."}; details may be null, and the map keeps that
        // null entry.
        remoteMethodInvoker.invokeMethod("onPurchaseResult", mapOf("success" to success, "details" to details))
    }

    override fun sendScanResult(scanResult: String?) {
        remoteMethodInvoker.invokeMethod("onScanResult", scanResult)
    }

    override fun sendRemoveTicketResult(ticketId: String?, removed: Boolean) {
        // Pairs the ticket id with its flag under fixed keys, e.g. {"ticketId": "t1", "removed":
        // false}.
        remoteMethodInvoker.invokeMethod("onRemoveTicketResult", mapOf("ticketId" to ticketId, "removed" to removed))
    }

    override fun onBackPressed() {
        remoteMethodInvoker.invokeMethod("onBackPressed", null)
    }
}
