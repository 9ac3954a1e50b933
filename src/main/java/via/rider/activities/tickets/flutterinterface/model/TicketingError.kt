package via.rider.activities.tickets.flutterinterface.model

/** Arguments of "onError": whether to show an error popup, and what went wrong. */
data class TicketingError(val showPopUp: Boolean = false, val details: String? = null)
