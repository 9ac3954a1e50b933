package via.rider.activities.tickets.flutterinterface.model

/** Arguments of "onLoading", parsed with Gson. */
data class TicketingLoading(val loading: Boolean = false)
