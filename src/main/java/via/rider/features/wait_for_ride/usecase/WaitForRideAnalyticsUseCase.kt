/*
 * Reports the wait-for-ride impression at most once per ride id. It scans the route's leg items
 * for two flags, reads the current ride id from the ride repository and compares it with the last
 * id remembered in the analytics repository before sending. The route model is optional: with
 * null, the item list is empty, both flags are false and every leg count and ordinal is null.
 */
package via.rider.features.wait_for_ride.usecase

import via.rider.analytics.BookingAnalyticsManager
import via.rider.analytics.trackEvent
import via.rider.features.trip_details.model.RouteOrdinals
import via.rider.features.trip_details.model.TripLeg
import via.rider.features.trip_details.model.TripRouteLegItem2
import via.rider.features.trip_details.model.TripRouteStopItem
import via.rider.features.trip_details.model.TripRouteUIModel
import via.rider.features.wait_for_ride.analytics.WaitForRideImpressionEvent
import via.rider.repository.AnalyticsRepository
import via.rider.repository.RideRepository

class WaitForRideAnalyticsUseCase(
    private val rideRepository: RideRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val bookingAnalyticsManager: BookingAnalyticsManager
) {

    fun trackImpression(tripRouteUIModel: TripRouteUIModel?) {
        val items = tripRouteUIModel?.legItems ?: listOf()
        // True when any item is a via leg, an important stop or a waiting trip leg; it is sent as
        // "Yes" or "No".
        val shortConnectionLabel =
            items.any { it is TripRouteLegItem2 && it.isViaLeg() ||
                    it is TripRouteStopItem && it.isImportant() ||
                    it is TripLeg && it.isWaiting() }
        // True when any stop or leg item carries detail info; this value is what gets passed as
        // the im_late flag.
        val moreDetailsInteractive =
            items.any { it is TripRouteStopItem && it.getStopInfo() != null ||
                    it is TripRouteLegItem2 && it.getLegInfo() != null }

        val sourceProposalUuid = tripRouteUIModel?.proposalUuid

        // Without a ride id, nothing is remembered and nothing is sent.
        rideRepository.getRideId().orElse(null)?.let {rideId ->
            // avoid reporting the same event again, for the same ride
            if (analyticsRepository.lastRideIdInWFR != rideId) {
                // The id is stored before tracking, so a later call for the same ride returns
                // without sending, even if the route data has changed since.
                analyticsRepository.lastRideIdInWFR = rideId

                // Driver image, QR and share-my-ride are always reported as false from here.
                trackEvent(
                    WaitForRideImpressionEvent(
                        isDriverImageAvailable = false,
                        isQrShown = false,
                        rideId = rideId,
                        proposalUuid = sourceProposalUuid,
                        shortConnectionLabel = if (shortConnectionLabel) "Yes" else "No",
                        shareMyRideAvailable = false,
                        hasImLateButton = moreDetailsInteractive,
                        bookingRequestCountForSession = bookingAnalyticsManager.requestCount(),
                        totalLegs = tripRouteUIModel?.let { RouteOrdinals.totalLegs(it) },
                        totalViaLegs = tripRouteUIModel?.let { RouteOrdinals.totalViaLegs(it) },
                        viaTripLeg = tripRouteUIModel?.let { RouteOrdinals.viaTripLeg(it) },
                        tripLeg = tripRouteUIModel?.let { RouteOrdinals.tripLeg(it) }
                    )
                )
            }
        }
    }

    companion object
}
