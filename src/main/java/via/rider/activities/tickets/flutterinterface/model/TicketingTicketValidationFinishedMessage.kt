package via.rider.activities.tickets.flutterinterface.model

/** Arguments of "onTicketValidationFinishedMessage": the message, the status and whether it activated. */
data class TicketingTicketValidationFinishedMessage(
    val announcement: TicketingAnnouncement? = null,
    val validationStatus: String? = null,
    val activated: Boolean? = null
)
