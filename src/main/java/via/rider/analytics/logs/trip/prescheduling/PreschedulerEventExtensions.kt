/*
 * Writes the parameters shared by prescheduler events from a context: view and rider fields
 * always, and origin and ride details only when the caller asks for them.
 */
@file:JvmName("PreschedulerEventExtensions")

package via.rider.analytics.logs.trip.prescheduling

import via.analytics.tracker.event.BaseAnalyticsEvent

/** Applies shared parameters to any event that uses [PreschedulerAnalyticsContext]. */
internal fun BaseAnalyticsEvent.applyContextParameters(
    context: PreschedulerAnalyticsContext,
    includeOrigin: Boolean = false,
    includeRideDetails: Boolean = false,
) {
    parameters["view"] = "rider"
    context.riderId?.let { parameters["rider_id"] = it }
    context.subService?.let { parameters["sub_service"] = it }
    if (includeOrigin) {
        context.origin?.let { parameters["origin"] = it }
    }
    if (includeRideDetails) {
        context.rideId?.let { parameters["ride_id"] = it }
        // Unlike ride_id, ride_type is stored even when the context value is null.
        parameters["ride_type"] = context.rideType
    }
}
