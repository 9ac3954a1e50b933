package via.rider.activities.tickets.flutterinterface.model

/** Arguments of "onEvent": the analytics event's attributes. */
data class TicketingParticleAttributes(val analyticsAttributes: Map<String, Any?>? = null)
