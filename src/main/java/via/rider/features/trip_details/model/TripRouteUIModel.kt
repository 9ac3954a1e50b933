package via.rider.features.trip_details.model

import via.rider.frontend.entity.ride.RideStatus

/**
 * The route of a trip as the trip details screen shows it: a header and an ordered list of legs.
 * A leg is any of the leg models of this package (TripLeg, TripRouteLegItem2, TripRouteStopItem,
 * ViaRideLegUiModel, TransitLegUiModel, ...); callers pick them out by type.
 */
data class TripRouteUIModel(
    val proposalUuid: String? = null,
    val proposalId: String? = null,
    val proposalType: String? = null,
    val rideId: Long? = null,
    val rideStatus: RideStatus? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val legs: List<Any> = emptyList(),
    val buttons: List<TripButtonUiModel> = emptyList(),
    val banners: List<BannerUIModel> = emptyList(),
    /** Epoch seconds of the departure the rider asked for, when the trip was searched by time. */
    val queryDepartureTime: Long? = null,
    val shouldHideMap: Boolean = false,
) {
    /** The legs, under the name the live-ETA and analytics code read. */
    val legItems: List<Any> get() = legs

    val items: List<Any> get() = legs
}

/** The multi-leg screens' spelling of [TripRouteUIModel]. */
typealias TripRouteUiModel = TripRouteUIModel
