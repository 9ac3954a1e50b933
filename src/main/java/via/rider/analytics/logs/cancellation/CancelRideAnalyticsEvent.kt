/*
 * Analytics event for a ride cancellation request, sent under analytics consent with Mixpanel and
 * Braze named as providers. Its constructor writes directly into the parameter map. The source and
 * ride window are always added. Every other value is added only when non-null, and the two fee
 * strings only when they are also non-empty.
 */
package via.rider.analytics.logs.cancellation

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.trip_details.model.TripDetailsRideType
import via.rider.frontend.entity.ride.RideStatus
import via.sdk.consentmanager.ConsentType

class CancelRideAnalyticsEvent(
    source: CancellationSource,
    rideId: String?,
    rideStatus: RideStatus?,
    rideWindowStart: RideWindowStart = RideWindowStart.Now,
    isRouteDisplayed: Boolean? = null,
    isRouteHasTasks: Boolean? = null,
    cancellationFee: String? = null,
    feeExplanation: String? = null,
    rideType: TripDetailsRideType? = null,
    proposalUuid: String? = null,
    pickupTs: Long? = null,
    cancelAction: CancelAction? = null
) : BaseAnalyticsEvent(
    setOf(ConsentType.ANALYTICS),
    setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)
) {

    override fun getName(): String = "Cancel_ride_request"

    /**
     * Enum names are lowercased when logged, so Now becomes "now" and Future becomes "future"; the
     * default is Now.
     */
    enum class RideWindowStart { Now, Future
    }


    init {
        getParameters().apply {
            put("cancel_source", source.name)

            rideId?.let { put("ride_id", it) }
            rideStatus?.let { put("ride_status", it.name) }

            // Boolean flags are logged as "Yes" or "No"; a null flag leaves the key out rather
            // than logging "No".
            isRouteDisplayed?.let { put("is_route_shown", if (it) "Yes" else "No") }
            isRouteHasTasks?.let { put("is_route_tasks_shown", if (it) "Yes" else "No") }

            // isNullOrEmpty skips both null and empty fee strings, so an empty string is never
            // logged as a fee.
            if (!cancellationFee.isNullOrEmpty()) put("cancellation_fee", cancellationFee)
            if (!feeExplanation.isNullOrEmpty()) put("fee_explanation", feeExplanation)

            rideType?.let { put("ride_type", it.analyticsValue) }
            proposalUuid?.let { put("proposal_uuid", it) }
            pickupTs?.let { put("pickup_ts", it.toString()) }
            cancelAction?.let { put("cancel_action", it.analyticsValue) }

            put("ride_window_start", rideWindowStart.toString().lowercase())
        }
    }
}
