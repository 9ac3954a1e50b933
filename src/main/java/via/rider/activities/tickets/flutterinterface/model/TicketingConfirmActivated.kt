package via.rider.activities.tickets.flutterinterface.model

/** Arguments of "onConfirmActivated": the ticket and how long it stays valid once activated. */
data class TicketingConfirmActivated(val ticketId: String? = null, val ticketDuration: Long? = null)
