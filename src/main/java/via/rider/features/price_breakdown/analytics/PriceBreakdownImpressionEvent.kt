/*
 * Builds a price-breakdown impression event sent only to Mixpanel and Braze, with no consent
 * types. It carries the rider id, the proposal id as text and a lowercase ride-supplier name.
 */
package via.rider.features.price_breakdown.analytics

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.frontend.entity.ride.RideSupplier

class PriceBreakdownImpressionEvent(
    riderId: String?,
    proposalId: Long,
    rideSupplier: RideSupplier?
) : BaseAnalyticsEvent(
    consentTypes = null,
    targetProviders = setOf(
        AnalyticsProviderType.Mixpanel,
        AnalyticsProviderType.Braze
    )
) {
    override fun getName() = "price_breakdown_impression"

    init {
        parameters.putAll(object : HashMap<String, String?>() {
            init {
                put("rider_id", riderId)

                put("proposal_id", "$proposalId")

                put(
                    "ride_supplier",
                    when (rideSupplier) {
                        // A null supplier or any supplier not listed here is reported as "via";
                        // for example, PUBLIC_TRANSPORT gives "via".
                        RideSupplier.VIA -> "via"
                        RideSupplier.VIA_EXPRESS -> "via_express"
                        RideSupplier.FLEX -> "flex"
                        else -> "via"
                    })

            }
        })
    }
}
