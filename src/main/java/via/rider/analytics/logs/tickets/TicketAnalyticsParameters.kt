/*
 * Builds the parameter maps of the ticket analytics events: each class is a HashMap<String,
 * String> filled once, at construction, with the pairs that ticketParameters keeps from its
 * arguments.
 */
package via.rider.analytics.logs.tickets

/**
 * The parameter maps of the ticket events. Each argument goes under its snake_case key; null
 * arguments are left out.
 */
private fun ticketParameters(vararg entries: Pair<String, String?>): Map<String, String> =
    entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

class TicketActionClickParameters(action: String?) :
    HashMap<String, String>(ticketParameters("action" to action))

/**
 * With source "scan" and every other argument null, the map holds the single entry source to scan;
 * seven nulls give an empty map.
 */
class TicketAddResultParameters(
    source: String?,
    flow: String?,
    validationStatus: String?,
    activated: String?,
    ticketId: String?,
    numTickets: String?,
    purchaseResult: String?,
) : HashMap<String, String>(
    ticketParameters(
        "source" to source,
        "flow" to flow,
        "validation_status" to validationStatus,
        "activated" to activated,
        "ticket_id" to ticketId,
        "num_tickets" to numTickets,
        "purchase_result" to purchaseResult,
    )
)

class TicketAddScreenActionClickParameters(source: String?, actionType: String?) :
    HashMap<String, String>(ticketParameters("source" to source, "action_type" to actionType))

class TicketAddScreenImpressionParameters(source: String?, permission: String?) :
    HashMap<String, String>(ticketParameters("source" to source, "permission" to permission))

/**
 * The count goes under num_of_tickets here, while TicketAddResultParameters uses num_tickets.
 */
class TicketLoadResultParameters(source: String?, result: String?, numOfTickets: String?) :
    HashMap<String, String>(ticketParameters("source" to source, "result" to result, "num_of_tickets" to numOfTickets))
