package via.rider.activities.tickets.flutterinterface.model

/** Arguments of "onRemoveTicketMessage": the confirmation to show before removing a ticket. */
data class TicketingRemoveTicketMessage(
    val announcement: TicketingAnnouncement? = null,
    val ticketId: String? = null
)
