package via.rider.activities.tickets.flutterinterface.model

/** A message Flutter asks the native side to show: title, body and its buttons in order. */
data class TicketingAnnouncement(
    val title: String? = null,
    val body: String? = null,
    val buttons: List<TicketingAnnouncementButton>? = null
)

data class TicketingAnnouncementButton(val label: String? = null)
