/*
 * Builds the wait-for-ride impression event, which is limited to analytics consent and targeted at
 * Mixpanel and Braze. During construction, each constructor argument becomes a string entry in the
 * inherited parameters map.
 */
package via.rider.features.wait_for_ride.analytics

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.AnalyticsBooleanType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.analytics.tracker.event.BooleanFormatter
import via.sdk.consentmanager.ConsentType

class WaitForRideImpressionEvent(
    isDriverImageAvailable: Boolean,
    isQrShown: Boolean,
    rideId: Long?,
    proposalUuid: String?,
    shortConnectionLabel: String?,
    shareMyRideAvailable: Boolean,
    hasImLateButton: Boolean,
    bookingRequestCountForSession: Int,
    totalLegs: Int?,
    totalViaLegs: Int?,
    viaTripLeg: Int?,
    tripLeg: Int?,
): BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.ANALYTICS),
    targetProviders = setOf(
        AnalyticsProviderType.Mixpanel,
        AnalyticsProviderType.Braze
    )
) {
    override fun getName(): String = "wait_for_ride_impression"

    /**
     * Kept as a field and written to parameters as its decimal string, or as the literal "null"
     * when absent.
     */
    private val rideId: Long?

    init {
        this.rideId = rideId

        // Both image keys carry the same flag, written as "True" or "False" rather than the Yes/No
        // style used below.
        parameters["is_van_img_available"] = if (isDriverImageAvailable) "True" else "False"
        parameters["is_driver_img_available"] = if (isDriverImageAvailable) "True" else "False"

        parameters["is_qr"] = if (isQrShown) "Yes" else "No"
        parameters["ride_id"] = this.rideId?.toString()?.let { it } ?: "null"
        // When null, proposal_uuid is left out entirely, unlike ride_id and
        // short_connection_label, which fall back to the string "null".
        proposalUuid?.let { parameters["proposal_uuid"] = it }

        parameters["short_connection_label"] = shortConnectionLabel?.let { it } ?: "null"
        parameters["share_my_ride_available"] = BooleanFormatter.format(shareMyRideAvailable, AnalyticsBooleanType.YesNo)
        // The im_late_button key is only ever "Yes" or absent; a false flag writes no key at all.
        if (hasImLateButton) parameters["im_late_button"] = "Yes"

        parameters["request_counter"] = bookingRequestCountForSession.toString()

        // Each leg count or ordinal is added only when non-null, so a totalLegs of 3 gives "3" and
        // a null gives no key.
        totalLegs?.let { parameters["total_legs"] = totalLegs.toString() }
        totalViaLegs?.let { parameters["total_via_legs"] = totalViaLegs.toString() }
        viaTripLeg?.let { parameters["via_trip_leg"] = viaTripLeg.toString() }
        tripLeg?.let { parameters["trip_leg"] = tripLeg.toString() }
    }
}
