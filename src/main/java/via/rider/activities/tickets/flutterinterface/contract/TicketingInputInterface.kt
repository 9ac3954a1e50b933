package via.rider.activities.tickets.flutterinterface.contract

/**
 * What the Flutter ticketing UI asks of the native screen (the Flutter to native direction). The
 * getters' return values are sent back to Dart as they are, so they are strings (JSON for objects).
 */
interface TicketingInputInterface {
    fun onBackPress()
    fun onCancel()
    fun onTitleChange(title: String)
    fun onLoading(loading: Boolean)
    fun onError(showPopUp: Boolean, details: String?)
    fun onEvent(analyticsAttributes: Map<String, Any?>?)
    fun logDebug(message: String)

    fun getWhosAsking(): String?
    fun getAuthenticationDetails(): String?
    fun getRiderId(): String?
    fun getAppConfigurations()

    fun onPaymentMethodsClicked()
    fun getDefaultPaymentMethod()
    fun onPurchaseMake(purchaseData: Map<String, Int>?, totalPrice: Double?, currency: String?)

    fun onScanTicket()
    fun getTicketActivated()
    fun onConfirmActivated(ticketId: String?, ticketDuration: Long?)
    fun onRemoveTicketMessage(
        messageTitle: String?,
        messageBody: String?,
        leftButtonLabel: String?,
        rightButtonLabel: String?,
        ticketId: String?
    )
    fun onTicketValidationFinishedMessage(
        messageTitle: String?,
        messageBody: String?,
        buttonLabel: String?,
        validationStatus: String?,
        activated: Boolean?
    )
}
