package via.rider.analytics.enums

/**
 * The kind of ride an event is about; [value] is what is sent.
 */
enum class RideType(val value: String) {
    PublicTransit("public_transit")
}
