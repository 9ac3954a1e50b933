package via.rider.features.booking_flow.repository

/**
 * Entry source for the booking search flow.
 */
enum class BookingSearchEntrySource(val analyticsValue: String) {
    /**
     * Unknown is the default until one of the store's mark calls sets a source.
     */
    Unknown("unknown"),
    AddressSearch("address_search"),
    HomeScheduleChip("home_schedule_chip"),
    Deeplink("deeplink"),
    OnDemandUnavailable("on_demand_unavailable")
}
