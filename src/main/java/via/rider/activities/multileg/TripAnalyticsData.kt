package via.rider.activities.multileg

import via.rider.frontend.entity.intermodal.InterModalData

/** What the trip screens report with their analytics events. */
data class TripAnalyticsData(
    val proposalUuid: String? = null,
    val requestId: String? = null,
    val interModalData: InterModalData? = null,
)
