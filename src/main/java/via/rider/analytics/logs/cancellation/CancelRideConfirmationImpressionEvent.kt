/*
 * Impression event for the cancel ride confirmation, sent under operational consent with Mixpanel
 * and Braze named as providers. It logs the same ride details as the cancel request event, but
 * under different fee keys. It derives the ride window from the cancellation source instead of
 * taking it as an argument. Every value is optional, and its key is left out when null.
 */
package via.rider.analytics.logs.cancellation

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.trip_details.model.TripDetailsRideType
import via.rider.frontend.entity.ride.RideStatus
import via.sdk.consentmanager.ConsentType

internal class CancelRideConfirmationImpressionEvent(
    rideId: String?,
    rideStatus: RideStatus?,
    isRouteDisplayed: Boolean? = null,
    isRouteHasTasks: Boolean? = null,
    cancellationFee: String? = null,
    feeExplanation: String? = null,
    cancellationSource: CancellationSource? = null,
    rideType: TripDetailsRideType? = null,
    proposalUuid: String? = null,
    pickupTs: Long? = null,
    cancelAction: CancelAction? = null
) : BaseAnalyticsEvent(
    setOf(ConsentType.OPERATIONAL),
    setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)
) {

    init {
        getParameters().apply {
            rideId?.let { put("ride_id", it) }
            rideStatus?.let { put("ride_status", it.name) }
            isRouteDisplayed?.let { put("is_route_shown", if (it) "Yes" else "No") }
            isRouteHasTasks?.let {
                put("is_route_tasks_shown", if (it) "Yes" else "No")
            }
            // The fee keys here are cancellation_fee_cost and cancellation_fee_explanation, unlike
            // cancellation_fee and fee_explanation in the request event; empty strings are
            // skipped.
            if (!cancellationFee.isNullOrEmpty()) put(
                "cancellation_fee_cost",
                cancellationFee
            )
            if (!feeExplanation.isNullOrEmpty()) put("cancellation_fee_explanation", feeExplanation)
            // Without a source, neither cancel_source nor ride_window_start is logged, so the two
            // keys are always added together or not at all.
            cancellationSource?.let {
                put("cancel_source", it.value)
                // Cancelling from the upcoming rides list means the ride starts in the future
                put("ride_window_start", if (it is NextRides) "future" else "now")
            }
            rideType?.let { put("ride_type", it.analyticsValue) }
            proposalUuid?.let { put("proposal_uuid", it) }
            pickupTs?.let { put("pickup_ts", it.toString()) }
            cancelAction?.let { put("cancel_action", it.analyticsValue) }
        }
    }

    override fun getName(): String = "Cancel_ride_confirmation_impression"
}
