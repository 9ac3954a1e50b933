/*
 * Internal holder of the header data for a trip route, where every field except isLivePickup may
 * be null.
 */
package via.rider.features.trip_details.model

import via.rider.features.proposal.model.TripLeg

internal data class TripRouteHeaderUIModel(
    val arrivalTitle: String?,
    val arrivalTime: String?,
    val departureTitle: String?,
    val departureTime: String?,
    val durationText: String?,
    val tripLegList: List<TripLeg>?,
    val isLivePickup: Boolean
)
