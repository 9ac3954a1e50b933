package via.rider.features.trip_details.model

/**
 * Enum class to identify the context of the ride for Analytics signals
 */
enum class TripDetailsRideType(val analyticsValue: String) {
    /**
     * Ride for micro transit
     */
    MicroTransit("micro"),

    /**
     * Ride for public transport
     */
    PT("public_transport"),

    /**
     * Ride for an Intermodal trip
     */
    Intermodal("via_inter_modal"),

    /**
     * Ride for a three-leg Intermodal trip
     */
    ThirdLegsIntermodal("3leg"),

    /**
     * Unhandled case
     */
    NONE("none")
}
