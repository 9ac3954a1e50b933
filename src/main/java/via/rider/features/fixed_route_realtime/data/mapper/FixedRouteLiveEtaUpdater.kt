/*
 * Merges realtime fixed-route trips into the trip-details UI model by rewriting the first item of
 * each live TripLeg with pickup and dropoff ETA texts and times. applyLiveTrips drives this path:
 * it indexes live trips by id, findMatchingTrips picks the trip to follow, buildEtaFlags decides
 * against one clock reading which ETAs are visible, and buildEtaTexts formats them.
 * preserveLiveEtaLegs and applyTargetEtas carry live flags and trip ids across model rebuilds and
 * target changes. The first live ETA shown for each trip-and-leg pair sends one analytics event,
 * deduplicated through trackedTripKeys until clearTrackedEtas runs; setMetadataSource supplies
 * that event's service and route fields.
 */
package via.rider.features.fixed_route_realtime.data.mapper

import android.content.Context
import java.util.concurrent.TimeUnit
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.features.common.viewmodel.ViewModelState
import via.rider.features.fixed_route_realtime.analytics.LiveTrackingEtaAddedEvent
import via.rider.features.fixed_route_realtime.data.model.FixedRouteLiveTrip
import via.rider.features.fixed_route_realtime.data.model.FixedRouteTarget
import via.rider.features.fixed_route_realtime.data.model.FixedRouteTrip
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.features.intermodal.model.resolveRideType
import via.rider.features.trip_details.model.RouteOrdinals
import via.rider.features.trip_details.model.TripLeg
import via.rider.features.trip_details.model.TripRouteUIModel
import via.rider.util.TimeFormatter

class FixedRouteLiveEtaUpdater(
    private val dataMapper: FixedRouteTripMapper,
    private val analyticsTracker: AnalyticsFacade,
) {
    // Keys ("tripId-legNumber") whose ETA has already been reported to analytics.
    private val trackedTripKeys = mutableSetOf<String>()
    /**
     * While this is null, the event's service name, route name, multileg leg index and count, and
     * fallback departure time are all sent as null.
     */
    private var metadataSource: FixedRouteMetadataSource? = null

    private companion object {
        /**
         * Only the leg item at this position gets live ETA fields; the other items of a leg pass
         * through unchanged.
         */
        const val ITEM_INDEX = 0
    }

    /**
     * Visibility decisions for one leg, all computed against the same nowSeconds so the pickup and
     * dropoff choices stay consistent.
     */
    private data class FixedRouteEtaFlags(
        val isLiveEta: Boolean,
        val hasLivePickup: Boolean,
        val hasLiveDropoff: Boolean,
        val pickupEtaSeconds: Long?,
        val dropoffEtaSeconds: Long?,
        val showPickupEta: Boolean,
        val showLiveDropoffEta: Boolean,
        val dropoffEtaReachedNow: Boolean,
    )

    /**
     * Formatted values for the leg's first item; a null field means that ETA is hidden or has no
     * value.
     */
    private data class LiveEtaTexts(
        val livePickupEta: String?,
        val livePickupEtaAccessibility: String?,
        val liveDropoffEta: String?,
        val liveDropoffEtaAccessibility: String?,
        val realtimePickupTime: String?,
        val realtimeDropoffTime: String?,
    )

    fun applyLiveTrips(
        state: ViewModelState<TripRouteUIModel>,
        liveTrips: List<FixedRouteLiveTrip>,
        context: Context,
    ): ViewModelState<TripRouteUIModel> {
        /**
         * Non-Success states and an empty poll both return the state untouched, so ETAs already on
         * screen are kept rather than cleared.
         */
        if (state !is ViewModelState.Success || liveTrips.isEmpty()) return state
        val currentModel = state.data
        /**
         * associateBy keeps the last trip when two share a tripId.
         */
        val liveTripsById = liveTrips
            .map { it.trip }
            .associateBy { it.tripId }

        /**
         * Only TripLegs flagged isLive are rebuilt; every other item keeps its identity.
         */
        val updatedItems = currentModel.legItems.map { item ->
            if (item is TripLeg && item.isLive) {
                applyLiveEtaToLeg(item, liveTripsById, context, currentModel)
            } else {
                item
            }
        }
        return ViewModelState.Success(currentModel.copy(legs = updatedItems))
    }

    /**
     * Items are paired by position, so when the item counts differ no pairing is trusted and the
     * new model is returned as is. A previously live leg stays live and keeps its old trip ids if
     * it had any: old [A, B] with new [C] gives [A, B], and old [] with new [C] gives [C].
     */
    fun preserveLiveEtaLegs(
        newModel: TripRouteUIModel,
        currentState: ViewModelState<TripRouteUIModel>,
    ): TripRouteUIModel {
        // With no Success state there is nothing to carry over.
        val currentModel = (currentState as? ViewModelState.Success)?.data ?: return newModel
        val currentItems = currentModel.legItems
        val newItems = newModel.legItems
        if (newItems.size != currentItems.size) return newModel

        val mergedItems = newItems.zip(currentItems).map { (newItem, oldItem) ->
            if (newItem is TripLeg && oldItem is TripLeg && oldItem.isLive) {
                val tripIds = if (oldItem.tripIds.isNotEmpty()) {
                    oldItem.tripIds
                } else {
                    newItem.tripIds
                }
                newItem.copy(isLive = true, tripIds = tripIds)
            } else {
                newItem
            }
        }

        return newModel.copy(legs = mergedItems)
    }

    /**
     * After this, the next visible ETA for any trip and leg is reported to analytics again.
     */
    fun clearTrackedEtas() {
        trackedTripKeys.clear()
    }

    fun setMetadataSource(source: FixedRouteMetadataSource?) {
        metadataSource = source
    }

    fun applyTargetEtas(
        model: TripRouteUIModel,
        targets: List<FixedRouteTarget>,
    ): TripRouteUIModel {
        if (targets.isEmpty()) return model

        // Targets are keyed by their first trip id, and the last target wins on a duplicate key. A
        // target with no trip ids gets the null key and so matches a live leg whose tripIds is
        // also empty.
        val targetsByKey = targets.associateBy { it.tripIds.firstOrNull() }

        val updatedItems = model.legItems.map { item ->
            if (item is TripLeg && item.isLive) {
                val key = item.tripIds.firstOrNull()
                val matchingTarget = targetsByKey[key]
                if (matchingTarget != null) {
                    // The leg adopts the target's whole list, e.g. [T1] becomes [T1, T2], so live
                    // trips for T2 can match this leg later.
                    item.copy(tripIds = matchingTarget.tripIds)
                } else {
                    item
                }
            } else {
                item
            }
        }

        return model.copy(legs = updatedItems)
    }

    private fun applyLiveEtaToLeg(
        leg: TripLeg,
        liveTripsById: Map<String, FixedRouteTrip>,
        context: Context,
        routeModel: TripRouteUIModel,
    ): TripLeg {
        // A leg whose trip ids match no live trip is returned unchanged.
        val (trackedTrip, matchingTrips) = findMatchingTrips(leg, liveTripsById) ?: return leg
        // The clock is read once per leg, so every flag below compares against the same instant in
        // epoch seconds.
        val nowSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val etaFlags = buildEtaFlags(trackedTrip, matchingTrips, nowSeconds)
        val etaTexts = buildEtaTexts(etaFlags, trackedTrip, leg, context, routeModel)

        val updatedItems =
            leg.items.mapIndexed { index, item ->
                if (index == ITEM_INDEX) {
                    // When no fresh text is computed, the previous pickup time survives only while
                    // showPickupEta holds, and the previous dropoff time only until
                    // dropoffEtaReachedNow.
                    item.copy(
                        isLiveEta = etaFlags.isLiveEta,
                        realtimePickupTime = etaTexts.realtimePickupTime
                            ?: item.realtimePickupTime.takeIf { etaFlags.showPickupEta },
                        livePickupEta = etaTexts.livePickupEta,
                        livePickupEtaAccessibility = etaTexts.livePickupEtaAccessibility,
                        realtimeDropoffTime = etaTexts.realtimeDropoffTime
                            ?: item.realtimeDropoffTime.takeUnless { etaFlags.dropoffEtaReachedNow },
                        liveDropoffEta = etaTexts.liveDropoffEta,
                        liveDropoffEtaAccessibility = etaTexts.liveDropoffEtaAccessibility,
                    )
                } else {
                    item
                }
            }

        return leg.copy(items = updatedItems)
    }

    // Prefers a trip reported by the realtime data source, falling back to the first known trip.
    private fun findMatchingTrips(
        leg: TripLeg,
        liveTripsById: Map<String, FixedRouteTrip>,
    ): Pair<FixedRouteTrip, List<FixedRouteTrip>>? {
        // Ids missing from the live map are skipped, and the order of leg.tripIds decides which
        // trip is tried first.
        val matchingTrips = leg.tripIds.mapNotNull { liveTripsById[it] }
        val trackedTrip =
            matchingTrips.firstOrNull { it.dataSource == "realtime" }
                ?: matchingTrips.firstOrNull()
                ?: return null
        return trackedTrip to matchingTrips
    }

    private fun buildEtaFlags(
        trackedTrip: FixedRouteTrip,
        matchingTrips: List<FixedRouteTrip>,
        nowSeconds: Long,
    ): FixedRouteEtaFlags {
        val isLiveEta = trackedTrip.hasLivePickupEta()
        val pickupEtaSeconds = dataMapper.bestPickupEta(trackedTrip)
        val dropoffEtaSeconds = trackedTrip.bestDropoffEtaEpochSeconds()
        // The latest pickup across all matched trips decides whether the pickup is still ahead.
        // Example: the tracked trip is at 100, another trip is at 160, and now is 130; 160 is in
        // the future, so the live dropoff stays hidden and the pickup still shows with the tracked
        // value 100.
        val pickupEtaSecondsList = matchingTrips.mapNotNull { dataMapper.bestPickupEta(it) }
        val latestPickupEta = pickupEtaSecondsList.maxOrNull()
        val pickupEtaReached = isEtaReached(latestPickupEta, nowSeconds)
        val pickupEtaInFuture = isEtaInFuture(latestPickupEta, nowSeconds)
        val showLiveDropoffEta = shouldShowLiveDropoff(
            pickupEtaInFuture,
            pickupEtaSeconds,
            nowSeconds,
            trackedTrip,
        )
        // This is null-safe: with no dropoff ETA, the dropoff never counts as reached.
        val dropoffEtaReachedNow =
            dropoffEtaSeconds != null &&
                dataMapper.isEtaWithinOneMinute(dropoffEtaSeconds, nowSeconds)
        // showPickupEta requires !showLiveDropoff, so the two show flags are never both true;
        // hasLivePickup simply mirrors isLiveEta.
        return FixedRouteEtaFlags(
            isLiveEta = isLiveEta,
            hasLivePickup = isLiveEta,
            hasLiveDropoff = trackedTrip.hasLiveDropoffEta(),
            pickupEtaSeconds = pickupEtaSeconds,
            dropoffEtaSeconds = dropoffEtaSeconds,
            showPickupEta = !showLiveDropoffEta && !pickupEtaReached,
            showLiveDropoffEta = dropoffEtaSeconds != null && showLiveDropoffEta && !dropoffEtaReachedNow,
            dropoffEtaReachedNow = dropoffEtaReachedNow,
        )
    }

    /**
     * A null ETA is neither reached nor in the future, and an ETA equal to now counts as reached.
     */
    private fun isEtaReached(value: Long?, nowSeconds: Long): Boolean = value != null && value <= nowSeconds

    private fun isEtaInFuture(value: Long?, nowSeconds: Long): Boolean = value != null && value > nowSeconds

    private fun shouldShowLiveDropoff(
        pickupEtaBubbleVisible: Boolean,
        pickupEtaSeconds: Long?,
        nowSeconds: Long,
        trackedTrip: FixedRouteTrip,
    ): Boolean =
        when {
            // A pickup still ahead hides the dropoff. Otherwise the tracked trip's own pickup ETA
            // decides (show once it is at or before now), and with no pickup ETA the mapper's
            // first-stop check decides.
            pickupEtaBubbleVisible -> false
            pickupEtaSeconds != null -> pickupEtaSeconds <= nowSeconds
            else -> dataMapper.hasPassedFirstStop(trackedTrip)
        }

    private fun buildEtaTexts(
        etaFlags: FixedRouteEtaFlags,
        trackedTrip: FixedRouteTrip,
        leg: TripLeg,
        context: Context,
        routeModel: TripRouteUIModel,
    ): LiveEtaTexts {
        // Pickup values exist only while showPickupEta holds. The live short and long texts also
        // need a live pickup, but realtimePickupTime is formatted even from a non-live estimate.
        val pickupEtaSeconds = etaFlags.pickupEtaSeconds.takeIf { etaFlags.showPickupEta }
        // Analytics is reported inside this chain, so it fires only when a live pickup text is
        // actually produced.
        val livePickupEta =
            pickupEtaSeconds
                ?.takeIf { etaFlags.hasLivePickup }
                ?.also { trackEta(trackedTrip, leg, routeModel, it) }
                ?.let { dataMapper.formatEtaShort(context, it) }
        val livePickupEtaAccessibility =
            pickupEtaSeconds
                ?.takeIf { etaFlags.hasLivePickup }
                ?.let { dataMapper.formatEtaLong(context, it) }
        // The live dropoff texts need both the visibility flag and a live dropoff ETA from the
        // tracked trip.
        val dropoffEtaSeconds = etaFlags.dropoffEtaSeconds.takeIf {
            etaFlags.showLiveDropoffEta && etaFlags.hasLiveDropoff
        }
        val liveDropoffEta =
            dropoffEtaSeconds
                ?.also { trackEta(trackedTrip, leg, routeModel, it) }
                ?.let { dataMapper.formatEtaShort(context, it) }
        val liveDropoffEtaAccessibility =
            dropoffEtaSeconds?.let { dataMapper.formatEtaLong(context, it) }
        val realtimePickupTime = pickupEtaSeconds?.let { TimeFormatter.formatTime(it) }
        // Unlike the live dropoff text, this time is hidden only once the dropoff is reached, so
        // it can show alongside the pickup ETA.
        val realtimeDropoffTime =
            etaFlags.dropoffEtaSeconds
                ?.takeUnless { etaFlags.dropoffEtaReachedNow }
                ?.let { TimeFormatter.formatTime(it) }
        return LiveEtaTexts(
            livePickupEta = livePickupEta,
            livePickupEtaAccessibility = livePickupEtaAccessibility,
            liveDropoffEta = liveDropoffEta,
            liveDropoffEtaAccessibility = liveDropoffEtaAccessibility,
            realtimePickupTime = realtimePickupTime,
            realtimeDropoffTime = realtimeDropoffTime,
        )
    }

    private fun trackEta(
        trackedTrip: FixedRouteTrip,
        leg: TripLeg,
        routeModel: TripRouteUIModel,
        etaSeconds: Long,
    ) {
        // The leg's position is passed, not the trip's order, so the same trip on two legs is
        // tracked twice.
        sendEtaAnalytics(trackedTrip.tripId, leg.legIndex, etaSeconds, routeModel)
    }

    private fun sendEtaAnalytics(
        tripId: String,
        legIndex: Int,
        etaTime: Long,
        routeModel: TripRouteUIModel,
    ) {
        // Leg numbers are 1-based; legIndex 0 of trip T7 gives the key "T7-1".
        val legNumber = legIndex + 1
        val key = "$tripId-$legNumber"
        // Set.add returns false for a key already reported. Pickup and dropoff share the key, so a
        // dropoff ETA for a pair already reported at pickup sends no second event.
        if (!trackedTripKeys.add(key)) return

        val providers = routeModel.legItems.filterIsInstance<MultiLegTypeProvider>()
        val multilegInfo = metadataSource?.multilegLeg
        val serviceName = metadataSource?.serviceName
        val routeName = metadataSource?.getRouteLabel(routeModel)
        val vehicleType = providers.resolveRideType().analyticsValue
        // The model's query departure time is preferred, with the multileg leg's departure time
        // used when it is absent.
        val departureTime =
            routeModel.queryDepartureTime?.toString() ?: multilegInfo?.departureTime
        val multilegProductChartId = RouteOrdinals.productChartId(routeModel)
        val multilegFromChartId = RouteOrdinals.fromChartId(routeModel)
        val multilegToChartId = RouteOrdinals.toChartId(routeModel)
        val multilegLegChartId = RouteOrdinals.legChartId(routeModel)
        val multilegLegIndex = multilegInfo?.legIndex
        val multilegLegCount = multilegInfo?.legCount
        analyticsTracker.trackEvent(
            LiveTrackingEtaAddedEvent(
                totalEtaSeconds = etaTime,
                vehicleTripId = tripId,
                legNumber = legNumber,
                multilegServiceName = serviceName,
                multilegRouteName = routeName,
                multilegVehicleType = vehicleType,
                multilegDepartureTime = departureTime,
                multilegProductChartId = multilegProductChartId,
                multilegFromChartId = multilegFromChartId,
                multilegToChartId = multilegToChartId,
                multilegLegChartId = multilegLegChartId,
                multilegLegIndex = multilegLegIndex,
                multilegLegCount = multilegLegCount,
            ),
        )
    }
}
