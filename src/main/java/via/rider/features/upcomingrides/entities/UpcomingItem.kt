package via.rider.features.upcomingrides.entities

import via.rider.features.ride_capping.model.RideCappingBannerVisibleState
import via.rider.features.trip_details.model.TripDetailsRideType
import via.rider.features.trip_details.model.TripRouteLegItem

/**
 * Sealed class representing the banner elements.
 */
sealed class UpcomingItem {

    /**
     * Represents a ride capping item to be displayed in the banner.
     *
     * @property state The current state of the ride capping banner.
     */
    data class RideCappingItem(val state: RideCappingBannerVisibleState) : UpcomingItem()

    /**
     * Represents an upcoming ride to be displayed in the banner.
     *
     * @property title The title of the upcoming ride.
     * @property titleAccessibilityDescription Describes the title for accessibility purposes.
     * @property rideId The ride id of the upcoming ride. This may be null.
     * @property proposalId The proposal id of the upcoming ride.
     * @property legs The route leg items of the upcoming ride.
     * @property rideType The type of the upcoming ride.
     * @property isInterModalRide Indicates whether the upcoming ride is an intermodal ride.
     * @property bookingSubServiceKey The booking sub-service key of the upcoming ride.
     */
    data class UpcomingRideItem(
        val title: String,
        val titleAccessibilityDescription: String,
        val rideId: String?,
        val proposalId: String?,
        val legs: List<TripRouteLegItem>,
        val rideType: TripDetailsRideType,
        val isInterModalRide: Boolean,
        val bookingSubServiceKey: String?,
    ) : UpcomingItem()

    /**
     * An intermodal ride in the banner. Unlike UpcomingRideItem, proposalId is never null, and
     * there are no legs or ride type. imLateAvailable and passengersCount appear only on this
     * item. passengersCount may be null.
     */
    data class UpcomingIntermodalRideItem(
        val title: String,
        val titleAccessibilityDescription: String,
        val rideId: String?,
        val proposalId: String,
        val imLateAvailable: Boolean,
        val passengersCount: Int?,
    ) : UpcomingItem()
}
