package via.rider.activities.tickets.flutterinterface.model

/** Arguments of "onPurchaseMake": ticket type id to count, the total and its currency. */
data class TicketingPurchase(
    val purchaseData: Map<String, Int>? = null,
    val totalPrice: Double? = null,
    val currency: String? = null
)
