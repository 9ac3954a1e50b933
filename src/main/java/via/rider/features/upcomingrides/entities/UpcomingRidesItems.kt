/*
 * Groups upcoming ride items with an optional active intermodal ride.
 */
package via.rider.features.upcomingrides.entities

data class UpcomingRidesItems(
    val upcomingRides: List<UpcomingItem.UpcomingRideItem>,
    val activeIntermodalRide: UpcomingItem.UpcomingIntermodalRideItem?
)
