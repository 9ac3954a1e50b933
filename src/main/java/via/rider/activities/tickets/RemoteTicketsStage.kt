package via.rider.activities.tickets

/**
 * The ticketing web flow's stages; [stage] is the value the web verification request sends and
 * the cache keys on.
 */
enum class RemoteTicketsStage(val stage: String) {
    PURCHASE_TICKETS("purchase_tickets")
}
