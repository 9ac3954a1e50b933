/*
 * Base for multileg analytics events that fills parameters shared by every leg event when it is
 * constructed. Subclass init blocks run after this one, so their parameters are added on top and
 * can overwrite a key set here. Values come from the leg info, the leg type and two repositories.
 * Absent optional values are simply left out, except request_id. Consent defaults to analytics
 * unless a subclass passes another set.
 */
package via.rider.features.alternative_lines.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.activities.multileg.MultilegLegInfo
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.RideScheduleRepository
import via.sdk.consentmanager.ConsentType

/**
 * Base event for multileg analytics events
 */
abstract class MultilegAnalyticsEvent(
    analyticsDataForMultileg: MultilegLegInfo,
    legType: String?,
    localFeatureToggleRepository: LocalFeatureToggleRepository,
    rideScheduleRepository: RideScheduleRepository,
    consentTypes: Set<ConsentType> = setOf(ConsentType.ANALYTICS),
) : BaseAnalyticsEvent(consentTypes) {

    init {
        // Records the construction time in epoch milliseconds.
        parameters["client_ts"] = System.currentTimeMillis().toString()

        analyticsDataForMultileg.proposalUuid?.let {
            parameters["proposal_uuid"] = it
        }

        analyticsDataForMultileg.proposalType?.let {
            parameters["proposal_type"] = it
        }

        // Unlike the proposal keys, request_id is always present and holds the literal text "null"
        // when no id is known.
        parameters["request_id"] =
            analyticsDataForMultileg.requestId ?: "null"

        legType?.let {
            parameters["leg_type"] = it
        }

        // Both flags are recorded as "Yes" or "No" strings, read from the repositories at
        // construction time.
        parameters["block_on_demand_booking"] =
            if (localFeatureToggleRepository.shouldBlockOnDemandBooking()) {
                "Yes"
            } else {
                "No"
            }

        parameters["is_prescheduled"] =  if(rideScheduleRepository.hasRideSchedule()) {
            "Yes"
        } else {
            "No"
        }
    }
}
