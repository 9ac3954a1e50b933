/*
 * Builds the analytics event sent to Mixpanel and Braze when a rider confirms cancelling a ride.
 * It requires analytics consent and turns each supplied argument into a string parameter.
 */
package via.rider.analytics.logs.cancellation

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.trip_details.model.TripDetailsRideType
import via.rider.frontend.entity.ride.RideStatus
import via.sdk.consentmanager.ConsentType

class CancelRideConfirmedEvent(
    rideId: String?,
    rideStatus: RideStatus?,
    source: CancellationSource,
    isRouteDisplayed: Boolean? = null,
    isRouteHasTasks: Boolean? = null,
    rideType: TripDetailsRideType? = null,
    proposalUuid: String? = null,
    pickupTs: Long? = null,
    cancelAction: CancelAction? = null,
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.ANALYTICS),
    targetProviders = setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze),
) {

    override fun getName(): String = "Cancel_ride_confirmed"

    /**
     * Only the source is always recorded. Every other argument adds its key only when it is
     * non-null, so absent values are left out rather than sent empty.
     */
    init {
        rideId?.let { parameters["ride_id"] = rideId }
        rideStatus?.let { parameters["ride_status"] = rideStatus.name }
        parameters["cancel_source"] = source.name
        // Booleans are sent as "Yes" or "No". For example, isRouteDisplayed = true gives
        // is_route_shown = "Yes".
        isRouteDisplayed?.let { parameters["is_route_shown"] = if (it) "Yes" else "No" }
        isRouteHasTasks?.let { parameters["is_route_tasks_shown"] = if (it) "Yes" else "No" }
        rideType?.let { parameters["ride_type"] = it.analyticsValue }
        proposalUuid?.let { parameters["proposal_uuid"] = proposalUuid }
        // The pickup timestamp is sent as its decimal digits.
        pickupTs?.let { parameters["pickup_ts"] = pickupTs.toString() }
        cancelAction?.let { parameters["cancel_action"] = cancelAction.analyticsValue }
    }
}
