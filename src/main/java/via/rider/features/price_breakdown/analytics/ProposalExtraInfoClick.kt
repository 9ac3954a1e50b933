/*
 * Builds the proposal extra-info click event with no consent types and the base event's default
 * providers. It carries the same rider id, proposal id and supplier parameters as the
 * price-breakdown impression event.
 */
package via.rider.features.price_breakdown.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.frontend.entity.ride.RideSupplier

class ProposalExtraInfoClick(
    riderId: String?,
    proposalId: Long,
    rideSupplier: RideSupplier?
) : BaseAnalyticsEvent(consentTypes = null) {
    override fun getName() = "proposal_extra_info_click"

    init {
        parameters.putAll(object : HashMap<String, String?>() {
            init {
                put("rider_id", riderId)

                put("proposal_id", "$proposalId")

                put(
                    "ride_supplier",
                    when (rideSupplier) {
                        // A null supplier or any unlisted supplier falls back to "via".
                        RideSupplier.VIA -> "via"
                        RideSupplier.VIA_EXPRESS -> "via_express"
                        RideSupplier.FLEX -> "flex"
                        else -> "via"
                    })

            }
        })
    }
}
