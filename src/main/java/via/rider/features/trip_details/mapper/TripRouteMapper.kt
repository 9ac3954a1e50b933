/*
 * Builds the trip details route model from a legs-details response and then lays live ride data
 * over it. mapToTripRoute turns each DirectionsLeg into a ViaLegItem or TransitLegUiModel through
 * mapLeg. The legacy entry point calls it with unknown leg types dropped and sets shouldHideMap
 * afterwards. enrichWithViaRide then replaces or updates the Via legs that match the current ride,
 * while mapBoarded and mapWaitingForRide build a one-leg route straight from RideDetails. Every
 * status text comes from statusSubtitle, which reads strings through the injected context rather
 * than any context passed to a method.
 */
package via.rider.features.trip_details.mapper

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import via.rider.activities.multileg.MultiLegType
import via.rider.features.trip_details.model.DriverDetailsUiModel
import via.rider.features.trip_details.model.PickupTimeConfig
import via.rider.features.trip_details.model.TransitLegUiModel
import via.rider.features.trip_details.model.TripRouteUIModel
import via.rider.features.trip_details.model.ViaLegItem
import via.rider.features.trip_details.model.ViaRideLegUiModel
import via.rider.frontend.entity.directions.DirectionsLeg
import via.rider.frontend.entity.directions.LegTime
import via.rider.frontend.entity.ride.RideDetails
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.entity.ride.RideSupplier
import via.rider.frontend.entity.ride.recurring.RecurringType
import via.rider.frontend.request.LegsDetailsFlowType
import via.rider.frontend.response.LegDetailsResponse
import warwick.uni.R

/**
 * Maps the legs-details responses (multi-leg and legacy multi-leg APIs) to the trip details screen's
 * [TripRouteUIModel], and applies the current ride's live details to its Via legs.
 */
class TripRouteMapper @Inject constructor(
    private val context: Context,
) {

    /** Maps a multi-leg API response. Legs of unknown type are dropped. */
    fun mapToTripRoute(
        context: Context,
        proposalUuid: String?,
        proposalType: String?,
        proposal: Any?,
        response: LegDetailsResponse?,
        onImLateClick: (() -> Unit)?,
        rideStatus: RideStatus?,
        currentActiveRideId: Long?,
        updateTransitUnknownCommands: Boolean,
        passengersCount: Int?,
        legsDetailFlowType: LegsDetailsFlowType,
    ): TripRouteUIModel {
        // A null response or null legs list gives an empty route. Legs that mapLeg returns null
        // for are dropped, which means unknown types when updateTransitUnknownCommands is false,
        // and the remaining legs keep the response's order.
        val legs = response?.legs.orEmpty().mapNotNull { mapLeg(it, updateTransitUnknownCommands) }
        // The ride id prefers currentActiveRideId; otherwise it is the first Via leg with a
        // non-null rideId. For example, legs [Via(null), Via(42)] give 42, and a route with no
        // booked Via leg gives null.
        return TripRouteUIModel(
            proposalUuid = proposalUuid,
            proposalType = proposalType,
            rideId = currentActiveRideId ?: legs.filterIsInstance<ViaLegItem>().firstNotNullOfOrNull { it.rideId },
            rideStatus = rideStatus,
            subtitle = statusSubtitle(rideStatus),
            legs = legs,
        )
    }

    /** Maps a legacy multi-leg API response. */
    fun mapToTripRouteUiModel(
        context: Context,
        proposalUuid: String?,
        proposalType: String?,
        recurringRideType: RecurringType?,
        response: LegDetailsResponse?,
        onImLateClick: (() -> Unit)?,
        rideStatus: RideStatus?,
        currentActiveRideId: Long?,
        shouldHideMap: Boolean,
        passengersCount: Int?,
        legsDetailsFlowType: LegsDetailsFlowType,
        proposalPrice: String?,
        pickupTimeConfig: PickupTimeConfig?,
    ): TripRouteUIModel =
        mapToTripRoute(
            context = context,
            proposalUuid = proposalUuid,
            proposalType = proposalType,
            proposal = null,
            response = response,
            onImLateClick = onImLateClick,
            rideStatus = rideStatus,
            currentActiveRideId = currentActiveRideId,
            updateTransitUnknownCommands = false,
            passengersCount = passengersCount,
            legsDetailFlowType = legsDetailsFlowType,
        ).copy(shouldHideMap = shouldHideMap)

    /** A Via leg of the response with the current ride's status, id and driver applied. */
    fun mapViaLeg(
        leg: ViaLegItem,
        rideDetails: RideDetails,
        rideStatus: RideStatus?,
        rideSupplier: RideSupplier?,
    ): ViaRideLegUiModel =
        ViaRideLegUiModel(
            rideId = rideDetails.rideId ?: leg.rideId,
            rideStatus = rideStatus ?: rideDetails.rideStatus ?: leg.rideStatus,
            title = statusSubtitle(rideStatus),
            pickupText = leg.pickupText,
            pickupTime = leg.pickupTime,
            dropoffText = leg.dropoffText,
            dropoffTime = leg.dropoffTime,
            driverDetails = driverDetails(rideSupplier ?: rideDetails.rideSupplier),
        )

    /** The route subtitle for a ride status; null when there is no status. */
    fun statusSubtitle(rideStatus: RideStatus?): String? =
        when (rideStatus) {
            // Only these five statuses have a subtitle; any other status, or null, falls to the
            // else branch and yields null, which the drawer then skips.
            RideStatus.PENDING -> context.getString(R.string.tripRouteStatusPending)
            RideStatus.ACCEPTED -> context.getString(R.string.tripRouteStatusAccepted)
            RideStatus.BOARDED -> context.getString(R.string.tripRouteStatusBoarded)
            RideStatus.FINISHED -> context.getString(R.string.tripRouteStatusFinished)
            RideStatus.CANCELLED -> context.getString(R.string.tripRouteStatusCancelled)
            else -> null
        }

    /**
     * Applies the current ride to the Via legs that belong to it (same ride id, or not booked yet)
     * and updates the route's status, subtitle and ride id. Other legs are kept in order.
     */
    fun enrichWithViaRide(
        tripRoute: TripRouteUIModel,
        rideDetails: RideDetails,
        rideStatus: RideStatus,
        rideSupplier: RideSupplier?,
    ): TripRouteUIModel {
        // A Via leg belongs to the current ride when it has no ride id yet or the same one. For
        // example, with ride 7, legs Via(null) and Via(7) are updated while Via(5) is returned
        // unchanged. When rideDetails.rideId is null, only legs without a ride id match.
        val legs = tripRoute.legs.map { leg ->
            when {
                // Raw ViaLegItems are converted to ViaRideLegUiModels here, so after enrichment
                // every matching Via leg is the UI model. Note that mapViaLeg takes its title from
                // the rideStatus argument alone.
                leg is ViaLegItem && (leg.rideId == null || leg.rideId == rideDetails.rideId) ->
                    mapViaLeg(leg, rideDetails, rideStatus, rideSupplier)
                // An already converted leg is copied, keeping its texts, times and tripRideId.
                // Driver details fall back to the leg's own when neither the supplier argument nor
                // rideDetails gives one, so an earlier driver is kept.
                leg is ViaRideLegUiModel && (leg.rideId == null || leg.rideId == rideDetails.rideId) ->
                    leg.copy(
                        rideId = rideDetails.rideId ?: leg.rideId,
                        rideStatus = rideStatus,
                        title = statusSubtitle(rideStatus),
                        driverDetails = driverDetails(rideSupplier ?: rideDetails.rideSupplier) ?: leg.driverDetails,
                    )
                else -> leg
            }
        }
        // The header follows the given status even when no leg matched; the ride id keeps its
        // previous value if rideDetails has none.
        return tripRoute.copy(
            legs = legs,
            subtitle = statusSubtitle(rideStatus),
            rideStatus = rideStatus,
            rideId = rideDetails.rideId ?: tripRoute.rideId,
        )
    }

    /** A single-leg route for a ride the rider is on board of. */
    fun mapBoarded(rideDetails: RideDetails): TripRouteUIModel =
        singleRideRoute(rideDetails, RideStatus.BOARDED, rideDetails.rideSupplier)

    /** A single-leg route for a ride whose driver is on the way. */
    fun mapWaitingForRide(rideDetails: RideDetails, rideSupplier: RideSupplier?): TripRouteUIModel =
        singleRideRoute(rideDetails, rideDetails.rideStatus ?: RideStatus.ACCEPTED, rideSupplier)

    /**
     * Shared by mapBoarded, where the status is forced to BOARDED, and mapWaitingForRide, which
     * uses the details' status or ACCEPTED when it has none. The leg carries only location
     * descriptions, with no pickup or dropoff times.
     */
    private fun singleRideRoute(
        rideDetails: RideDetails,
        rideStatus: RideStatus,
        rideSupplier: RideSupplier?,
    ): TripRouteUIModel {
        // A missing rideInfo, pickup, dropoff, location or description leaves that text null
        // instead of failing.
        val rideInfo = rideDetails.rideInfo
        val leg = ViaRideLegUiModel(
            rideId = rideDetails.rideId,
            rideStatus = rideStatus,
            title = statusSubtitle(rideStatus),
            pickupText = rideInfo?.pickup?.location?.description,
            dropoffText = rideInfo?.dropoff?.location?.description,
            driverDetails = driverDetails(rideSupplier),
        )
        return TripRouteUIModel(
            rideId = rideDetails.rideId,
            rideStatus = rideStatus,
            subtitle = statusSubtitle(rideStatus),
            legs = listOf(leg),
        )
    }

    /**
     * Returns Any because route legs are untyped; null tells the caller's mapNotNull to drop the
     * leg.
     */
    private fun mapLeg(leg: DirectionsLeg, keepUnknownTypes: Boolean): Any? {
        val type = MultiLegType.fromType(leg.type)
        return when {
            // Via legs are kept whatever keepUnknownTypes says. The leg title becomes the pickup
            // text, and dropoffText stays null.
            type == MultiLegType.VIA -> ViaLegItem(
                rideId = leg.rideId,
                rideStatus = leg.rideStatus,
                pickupText = leg.title,
                pickupTime = formatTime(leg.pickupTime),
                dropoffTime = formatTime(leg.dropoffTime),
            )
            // Any other recognised type becomes a transit leg. An unrecognised one (a null type)
            // is kept only when keepUnknownTypes is true, with multiLegType null, so RouteOrdinals
            // does not count it as a transport leg. Live vehicle ids become tripIds, with null ids
            // skipped.
            type != null || keepUnknownTypes -> TransitLegUiModel(
                multiLegType = type,
                lineName = leg.title,
                departureTime = formatTime(leg.pickupTime),
                arrivalTime = formatTime(leg.dropoffTime),
                tripIds = leg.liveVehicleData.orEmpty().mapNotNull { it.vehicleId },
                legStatus = leg.rideStatus,
            )
            else -> null
        }
    }

    private fun driverDetails(rideSupplier: RideSupplier?): DriverDetailsUiModel? =
        rideSupplier?.let {
            // Details always start masked and without a phone number. A null supplier gives null
            // here, which enrichWithViaRide reads as keeping the existing details.
            DriverDetailsUiModel(isPhoneNumberMasked = true, phoneNumber = null, rideSupplier = it)
        }

    /** "HH:mm" in the leg's own time zone (the device's when it has none). */
    private fun formatTime(time: LegTime?): String? {
        // A missing time or unixTime gives null, so the row shows no time.
        val unixTime = time?.unixTime ?: return null
        // A new formatter is made on each call because SimpleDateFormat holds mutable state, such
        // as the time zone set below.
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        // An unrecognised zone id makes TimeZone.getTimeZone return GMT; with no zone the device
        // default stays.
        time.timezone?.let { format.timeZone = TimeZone.getTimeZone(it) }
        // unixTime is in seconds and is scaled to milliseconds. For example, 3600 with zone "UTC"
        // gives "01:00".
        return format.format(Date(unixTime * 1000))
    }
}
