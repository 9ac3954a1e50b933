package via.rider.activities.tickets.flutterinterface.contract

/**
 * The native screen's answers to the Flutter ticketing UI, each sent as a method call on the
 * output channel. Objects travel as JSON text.
 */
interface TicketingContract {
    fun sendWhosAsking(whosAskingJson: String?)
    fun sendAppConfigurations(appConfigurationsJson: String?)
    fun sendDefaultPaymentMethod(paymentMethodJson: String?)
    fun sendTicketActivated(ticketActivatedJson: String?)
    fun sendPurchaseResult(success: Boolean, details: String?)
    fun sendScanResult(scanResult: String?)
    fun sendRemoveTicketResult(ticketId: String?, removed: Boolean)
    fun onBackPressed()
}
