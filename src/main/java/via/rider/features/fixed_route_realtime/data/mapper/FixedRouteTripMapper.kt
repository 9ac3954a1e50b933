/*
 * Merges successive polls of live fixed-route trips so that fields a newer poll leaves out are
 * filled from the earlier one, and turns the merged trips into map elements. Each poll goes
 * through mergeResponse, and toSnapshot packages the result. buildMapItems narrows the trips by
 * tracked ids, primary ids and poll timing, then builds a route polyline and a vehicle marker for
 * each trip left. The geometry helpers project the vehicle and the first stop onto the trip
 * polyline and compare segment index, then fraction, to tell which one lies further along. No
 * mutable state is shared; the only outside input is the system clock.
 */
package via.rider.features.fixed_route_realtime.data.mapper

import android.content.Context
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import via.rider.activities.multileg.MultiLegType
import via.rider.features.fixed_route_realtime.data.model.FixedRouteLiveTrip
import via.rider.features.fixed_route_realtime.data.model.FixedRouteStopLocation
import via.rider.features.fixed_route_realtime.data.model.FixedRouteStopTime
import via.rider.features.fixed_route_realtime.data.model.FixedRouteTrip
import via.rider.features.fixed_route_realtime.data.model.FixedRouteTripsResponse
import via.rider.features.fixed_route_realtime.data.model.TripsSnapshot
import via.rider.features.map.LiveFixedRoutePathPolyline
import via.rider.features.map.LiveFixedRouteVehicleMarker
import via.rider.features.map.MapElement
import via.rider.features.map.MapElementsModelsContainer
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.util.LineColorUtils
import via.rider.util.RelativeDateTimeUtils

/**
 * Holds no fields, so every method works only from its arguments, the companion constants and the
 * current time.
 */
class FixedRouteTripMapper {

    // Nearest point on a polyline, with the index of the segment it lies on and its fraction along that segment.
    private data class RouteProjection(
        val point: ViaLatLng,
        val segmentStartIndex: Int,
        val segmentFraction: Double
    ) {
        /**
         * Compares segment index first and fraction second, so segment 3 at fraction 0.1 is ahead
         * of segment 2 at 0.9; equal projections are not ahead of each other.
         */
        fun isAheadOf(other: RouteProjection): Boolean {
            return segmentStartIndex > other.segmentStartIndex ||
                (segmentStartIndex == other.segmentStartIndex && segmentFraction > other.segmentFraction)
        }
    }

    companion object {
        /**
         * Converted to 300 seconds in shouldRefresh, the widest gap allowed between now and the
         * next poll.
         */
        private const val MINUTES_TO_TRACK_TRIPS = 5L
        private const val ROUTE_POLYLINE_ALPHA = 0.25f
        /**
         * A vehicle within this haversine distance of the first stop still gets a path when no
         * polyline vertex lies between them.
         */
        private const val SNAP_DISTANCE_THRESHOLD_METERS = 50.0
        /**
         * Points closer than this are treated as the same point and not added twice to the snapped
         * path.
         */
        private const val MIN_DISTANCE_BETWEEN_POINTS_METERS = 0.1
    }

    fun mergeResponse(
        response: FixedRouteTripsResponse,
        previousResponse: FixedRouteTripsResponse?
    ): FixedRouteTripsResponse {
        // The first poll is returned as is, with no merging.
        if (previousResponse == null) return response
        // An empty poll keeps every previous trip and only takes the new poll timestamp.
        if (response.trips.isEmpty()) return previousResponse.copy(nextPollTs = response.nextPollTs)

        // If a trip id repeats in the response, associateBy keeps the last one.
        val currentById = response.trips.associateBy { it.tripId }
        val previousTripIds = previousResponse.trips.map { it.tripId }.toSet()

        // Previous order is kept, and a trip missing from the new poll stays unchanged, so a
        // non-empty poll never drops a trip seen before.
        val mergedExisting = previousResponse.trips.map { previous ->
            val current = currentById[previous.tripId]
            if (current != null) mergeTrip(current, previous) else previous
        }
        // Unseen trips go after the merged ones; mergeTrip with a null fallback returns them
        // unchanged.
        val newTrips = response.trips
            .filter { it.tripId !in previousTripIds }
            .map { mergeTrip(it, null) }

        return FixedRouteTripsResponse(
            nextPollTs = response.nextPollTs,
            trips = mergedExisting + newTrips
        )
    }

    private fun filterPrimaryTrips(
        trips: List<FixedRouteLiveTrip>,
        primaryTripIds: Set<String>
    ): List<FixedRouteLiveTrip> {
        // Unlike an empty tracked set, an empty primary set yields no trips and therefore no map
        // elements.
        if (primaryTripIds.isEmpty()) return emptyList()
        val takeOnRouteSuggestions = trips.filter { primaryTripIds.contains(it.trip.tripId) }
        // Keeps only trips that have a valid vehicle position and whose next poll falls inside the
        // tracking window.
        return takeOnRouteSuggestions.filter { shouldRefresh(it.trip, it.nextPollTs) }
    }

    /**
     * The snapshot polyline comes from the first trip only, and is null when there are no trips.
     */
    fun toSnapshot(response: FixedRouteTripsResponse): TripsSnapshot {
        return TripsSnapshot(
            nextPollTs = response.nextPollTs,
            polyline = response.trips.firstOrNull()?.polyline,
            trips = response.trips
        )
    }

    /**
     * A null nextPollTs always counts as due. Otherwise, with now at 1000 s, 1300 passes (300 ≤
     * 300) and 1301 fails; a next poll in the past gives a negative gap and passes.
     */
    fun shouldRefresh(trip: FixedRouteTrip, nextPollTs: Long?): Boolean {
        vehicleLatLng(trip) ?: return false
        val currentTs = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val pollWindowTs = TimeUnit.MINUTES.toSeconds(MINUTES_TO_TRACK_TRIPS)
        return nextPollTs == null || (nextPollTs - currentTs) <= pollWindowTs
    }

    /**
     * Seconds are turned into milliseconds before formatting, and a one-minute threshold is passed
     * for the "now" case.
     */
    fun formatEtaShort(context: Context, etaSeconds: Long): String {
        return RelativeDateTimeUtils.formatRelativeTime(
            context = context,
            timestamp = TimeUnit.SECONDS.toMillis(etaSeconds),
            timeFormat = RelativeDateTimeUtils.TimeFormat.Short,
            minutesFormat = RelativeDateTimeUtils.MinutesFormat.Min,
            nowThresholdInMinutes = 1
        )
    }

    /**
     * Same conversion and threshold as formatEtaShort, but with the long time format and lowercase
     * casing.
     */
    fun formatEtaLong(context: Context, etaSeconds: Long): String {
        return RelativeDateTimeUtils.formatRelativeTime(
            context = context,
            timestamp = TimeUnit.SECONDS.toMillis(etaSeconds),
            timeFormat = RelativeDateTimeUtils.TimeFormat.Long,
            minutesFormat = RelativeDateTimeUtils.MinutesFormat.Min,
            nowThresholdInMinutes = 1,
            caseFormat = RelativeDateTimeUtils.CaseFormat.Lowercase
        )
    }

    fun bestPickupEta(trip: FixedRouteTrip): Long? = trip.bestPickupEtaEpochSeconds()

    fun isEtaWithinOneMinute(etaSeconds: Long, nowSeconds: Long): Boolean {
        // toMinutes truncates toward zero, so a 119 s gap gives 1 and passes while 120 s gives 2
        // and fails; any ETA in the past passes.
        return TimeUnit.SECONDS.toMinutes(etaSeconds - nowSeconds) <= 1L
    }

    fun buildMapItems(
        context: Context,
        trips: List<FixedRouteLiveTrip>,
        trackedTripIds: Set<String>,
        primaryTripIds: Set<String>,
        fallbackColorByTripId: Map<String, String>
    ): MapElementsModelsContainer {
        // When a trip id repeats, distinctBy keeps the first occurrence.
        val dedupedTrips = trips.distinctBy { it.trip.tripId }
        val relevantTrips = dedupedTrips.filter {
            // An empty tracked set means no filtering at all.
            trackedTripIds.isEmpty() || trackedTripIds.contains(it.trip.tripId)
        }

        val primaryTrips = filterPrimaryTrips(
            trips = relevantTrips,
            primaryTripIds = primaryTripIds,
        )

        val elements = mutableListOf<MapElement>()
        // For each trip the polyline is added before the marker; either one may be skipped when it
        // cannot be built.
        primaryTrips.forEach { liveTrip ->
            val fallbackColorHex = fallbackColorByTripId[liveTrip.trip.tripId]
            toRoutePolyline(context, liveTrip.trip, fallbackColorHex)?.let { elements.add(it) }
            toVehicleMarker(context, liveTrip, fallbackColorHex)?.let { elements.add(it) }
        }
        return MapElementsModelsContainer(elements)
    }

    /**
     * Returns false whenever the stop, the vehicle position, a polyline of at least two points, or
     * either projection is missing.
     */
    fun hasPassedFirstStop(trip: FixedRouteTrip): Boolean {
        val firstStopLoc = firstStopLatLng(trip) ?: return false
        val currentLoc = vehicleLatLng(trip) ?: return false
        val polyline = trip.polyline?.takeIf { it.size > 1 } ?: return false
        val vehicleProjection = projectOntoPolyline(currentLoc, polyline) ?: return false
        val firstStopProjection = projectOntoPolyline(firstStopLoc, polyline) ?: return false
        return vehicleProjection.isAheadOf(firstStopProjection)
    }

    private fun mergeTrip(
        merged: FixedRouteTrip,
        fallback: FixedRouteTrip?
    ): FixedRouteTrip {
        // Values from the newer poll win. Each listed nullable field falls back to the previous
        // poll, and unlisted fields such as tripId come from merged through copy.
        if (fallback == null) return merged
        return merged.copy(
            dataSource = preferRealtimeSource(merged.dataSource, fallback.dataSource),
            routeId = merged.routeId ?: fallback.routeId,
            shortName = merged.shortName ?: fallback.shortName,
            longName = merged.longName ?: fallback.longName,
            headSignV2 = merged.headSignV2 ?: fallback.headSignV2,
            route = merged.route ?: fallback.route,
            plannedTimes = merged.plannedTimes ?: fallback.plannedTimes,
            firstStopId = merged.firstStopId ?: fallback.firstStopId,
            lastStopId = merged.lastStopId ?: fallback.lastStopId,
            polyline = merged.polyline?.takeIf { it.size > 1 } ?: fallback.polyline,
            stopTimes = mergeStopTimes(merged.stopTimes, fallback.stopTimes),
            vehicleLocation = merged.vehicleLocation ?: fallback.vehicleLocation
        )
    }

    private fun mergeStopTimes(
        current: List<FixedRouteStopTime>?,
        previous: List<FixedRouteStopTime>?
    ): List<FixedRouteStopTime>? {
        // An empty or null current list keeps the previous stop times whole.
        if (current.isNullOrEmpty()) return previous
        if (previous.isNullOrEmpty()) return current

        // Stops are matched by stopTimeId first and by externalId second; entries whose key is
        // null are left out of each map, so a null id finds nothing.
        val currentByStopId = current.filter { it.stopTimeId != null }.associateBy { it.stopTimeId }
        val currentByExternalId = current.filter { it.externalId != null }
            .associateBy { it.externalId }
        // Collects the ids of matched current stops so that they are not appended a second time.
        val consumedIds = mutableSetOf<String>()

        // Result order follows the previous list, and previous stops with no current match are
        // kept as they were.
        val merged = previous.map { previousStop ->
            val currentStop = currentByStopId[previousStop.stopTimeId]
                ?: currentByExternalId[previousStop.externalId]
            if (currentStop == null) {
                previousStop
            } else {
                currentStop.stopTimeId?.let { consumedIds.add(it) }
                currentStop.externalId?.let { consumedIds.add(it) }
                mergeStopTime(currentStop, previousStop)
            }
        }

        // Current stops that did not match any previous stop are appended at the end
        val appended = current.filter { stop ->
            val stopId = stop.stopTimeId
            val externalId = stop.externalId
            (stopId == null || stopId !in consumedIds) &&
                (externalId == null || externalId !in consumedIds)
        }

        return merged + appended
    }

    private fun mergeStopTime(
        current: FixedRouteStopTime,
        previous: FixedRouteStopTime
    ): FixedRouteStopTime {
        // Field-level merge of one matched stop, where current values win and null fields fall
        // back to the previous stop.
        return current.copy(
            stopTimeId = current.stopTimeId ?: previous.stopTimeId,
            externalId = current.externalId ?: previous.externalId,
            location = mergeStopLocation(current.location, previous.location),
            plannedTimes = current.plannedTimes ?: previous.plannedTimes,
            estimatedTimes = current.estimatedTimes ?: previous.estimatedTimes
        )
    }

    private fun mergeStopLocation(
        current: FixedRouteStopLocation?,
        previous: FixedRouteStopLocation?
    ): FixedRouteStopLocation? {
        if (current == null) return previous
        if (previous == null) return current
        // Only the description is backfilled; lat and lng stay as current has them, even when
        // null.
        return current.copy(description = current.description ?: previous.description)
    }

    private fun preferRealtimeSource(current: String?, previous: String?): String? {
        // Once the previous value was "realtime", the result stays "realtime" whatever the new
        // poll reports.
        return if (previous == "realtime") "realtime" else current
    }

    /**
     * Null for a missing or out-of-range position; this check gates shouldRefresh, the marker and
     * the path.
     */
    private fun vehicleLatLng(trip: FixedRouteTrip): ViaLatLng? {
        val location = trip.vehicleLocation ?: return null
        val lat = location.lat ?: return null
        val lng = location.lng ?: return null
        if (!isValidLatLng(lat, lng)) return null
        return ViaLatLng(lat, lng)
    }

    private fun firstStopLatLng(trip: FixedRouteTrip): ViaLatLng? {
        val firstStopId = trip.firstStopId
        // When firstStopId is set, the stop is found by externalId, and no match returns null
        // rather than falling back to the first stop time.
        val firstStopTime = if (firstStopId != null) {
            trip.stopTimes?.firstOrNull { it.externalId == firstStopId } ?: return null
        } else {
            trip.stopTimes?.firstOrNull()
        }
        val location = firstStopTime?.location ?: return null
        val lat = location.lat ?: return null
        val lng = location.lng ?: return null
        if (!isValidLatLng(lat, lng)) return null
        return ViaLatLng(lat, lng)
    }

    private fun isValidLatLng(lat: Double, lng: Double): Boolean {
        // Both bounds are inclusive.
        return lat in -90.0..90.0 && lng in -180.0..180.0
    }

    private fun toVehicleMarker(
        context: Context,
        liveTrip: FixedRouteLiveTrip,
        fallbackColorHex: String?
    ): LiveFixedRouteVehicleMarker? {
        val trip = liveTrip.trip
        val position = vehicleLatLng(trip) ?: return null
        val currentTs = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // Label time is the last update, else the planned start, else now.
        val timestampSeconds = trip.lastUpdateTs ?: trip.plannedTimes?.startTs ?: currentTs
        val snippet = RelativeDateTimeUtils.formatRelativeTime(
            context = context,
            timestamp = TimeUnit.SECONDS.toMillis(timestampSeconds),
            timeFormat = RelativeDateTimeUtils.TimeFormat.Short,
            minutesFormat = RelativeDateTimeUtils.MinutesFormat.Min
        )

        // The route's own color is preferred over the fallback color for this trip.
        val lineColor = LineColorUtils.parseLineColor(context, trip.route?.color ?: fallbackColorHex)

        // A null route type, or one that fromRouteType does not map, is shown as a bus.
        val multiLegType = MultiLegType.fromRouteType(trip.route?.routeType)
            ?: MultiLegType.BUS

        return LiveFixedRouteVehicleMarker(
            id = LiveFixedRouteVehicleMarker.MarkerId.of(trip.tripId),
            latLng = position,
            lineColor = lineColor,
            multiLegType = multiLegType,
            lastUpdatedText = snippet,
            isPrimary = true,
            isVehicleLocationStale = liveTrip.isVehicleLocationStale,
            staleMinutes = liveTrip.staleMinutes,
        )
    }

    private fun toRoutePolyline(
        context: Context,
        trip: FixedRouteTrip,
        fallbackColorHex: String?
    ): LiveFixedRoutePathPolyline? {
        // Skips the path when the vehicle has no valid position.
        vehicleLatLng(trip) ?: return null
        val snappedPoints = buildSnappedPath(trip) ?: return null
        val lineColor = LineColorUtils.parseLineColor(context, trip.route?.color ?: fallbackColorHex)
        return LiveFixedRoutePathPolyline(
            id = LiveFixedRoutePathPolyline.PolylineId.of(trip.tripId),
            latLngList = snappedPoints,
            color = lineColor,
            alpha = ROUTE_POLYLINE_ALPHA
        )
    }

    // Path from the vehicle along the route polyline up to the first stop; null once the vehicle
    // has passed the first stop or the pickup is due.
    private fun buildSnappedPath(trip: FixedRouteTrip): List<ViaLatLng>? {
        val firstStopLocation = firstStopLatLng(trip) ?: return null
        val currentLocation = vehicleLatLng(trip) ?: return null
        val polyline = trip.polyline?.takeIf { it.size > 1 } ?: return null
        // Once a live pickup ETA has arrived, the approach path is no longer drawn.
        if (isPickupDue(trip)) return null
        val currentProjection = projectOntoPolyline(currentLocation, polyline) ?: return null
        val firstStopProjection = projectOntoPolyline(firstStopLocation, polyline) ?: return null

        // A vehicle already past the first stop gets no path.
        if (currentProjection.isAheadOf(firstStopProjection)) return null

        // Vertices after the vehicle's segment start, up to the stop's segment start. Vehicle on
        // segment 2 and stop on segment 5 gives subList(3, 6), so vertices 3, 4 and 5. With both
        // on segment 2, 3 > 2 and no vertex is added.
        val upcomingStartIndex = currentProjection.segmentStartIndex + 1
        val firstStopEndIndex = firstStopProjection.segmentStartIndex
        val hasTraversedRoute = upcomingStartIndex <= firstStopEndIndex
        val endsAtVehicle = distanceMeters(currentLocation, firstStopLocation) <= SNAP_DISTANCE_THRESHOLD_METERS
        // With no vertices in between, a path is drawn only when the vehicle is within the snap
        // distance of the stop.
        if (!hasTraversedRoute && !endsAtVehicle) return null

        return buildList {
            add(currentLocation)
            val currentProjectionPoint = currentProjection.point
            if (distanceMeters(currentLocation, currentProjectionPoint) > MIN_DISTANCE_BETWEEN_POINTS_METERS) {
                add(currentProjectionPoint)
            }
            if (hasTraversedRoute) {
                addAll(polyline.subList(upcomingStartIndex, firstStopEndIndex + 1))
            }
            // last() cannot fail here because the vehicle position is always added first.
            if (last().let { distanceMeters(it, firstStopProjection.point) > MIN_DISTANCE_BETWEEN_POINTS_METERS }) {
                add(firstStopProjection.point)
            }
            if (distanceMeters(firstStopProjection.point, firstStopLocation) > MIN_DISTANCE_BETWEEN_POINTS_METERS) {
                add(firstStopLocation)
            }
        }.takeIf { it.size > 1 }
    }

    private fun isPickupDue(trip: FixedRouteTrip): Boolean {
        // Only a live ETA can make the pickup due; without one this is always false.
        if (!trip.hasLivePickupEta()) return false

        val nextPickupEtaSeconds = trip.bestPickupEtaEpochSeconds() ?: return false
        val currentSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // An ETA equal to now already counts as due.
        return nextPickupEtaSeconds <= currentSeconds
    }

    private fun projectOntoPolyline(
        target: ViaLatLng,
        polyline: List<ViaLatLng>
    ): RouteProjection? {
        // Shorter lists snap to the nearest vertex instead; an empty list gives null.
        if (polyline.size < 2) {
            val nearestIndex = findNearestIndex(target, polyline) ?: return null
            return RouteProjection(polyline[nearestIndex], nearestIndex, 0.0)
        }
        // Each segment is projected, and the projection nearest by haversine distance wins, the
        // first one on ties.
        return polyline.zipWithNext()
            .mapIndexed { index, (start, end) ->
                val projectionPoint = projectOntoSegment(target, start, end)
                RouteProjection(
                    point = projectionPoint,
                    segmentStartIndex = index,
                    segmentFraction = segmentFraction(projectionPoint, start, end)
                )
            }
            .minByOrNull { distanceMeters(target, it.point) }
    }

    private fun findNearestIndex(target: ViaLatLng, polyline: List<ViaLatLng>): Int? {
        if (polyline.isEmpty()) return null
        // Nearest vertex by distance, with the lowest index winning ties.
        return polyline.indices.minByOrNull { index ->
            abs(distanceMeters(polyline[index], target))
        }
    }

    // Planar projection of the target onto the segment, clamped to its ends.
    private fun projectOntoSegment(
        target: ViaLatLng,
        start: ViaLatLng,
        end: ViaLatLng
    ): ViaLatLng {
        // Works in raw degrees, with latitude and longitude as plane axes and longitude not scaled
        // by latitude.
        val dx = end.lat - start.lat
        val dy = end.lng - start.lng
        val lengthSquared = dx * dx + dy * dy
        // A zero-length segment projects onto its start point.
        if (lengthSquared == 0.0) return start

        // Start (0,0), end (0,2), target (1,1): dx=0, dy=2, lengthSquared=4, t=(0+2)/4=0.5, giving
        // (0,1). A target past the end gives t>1, which is clamped to the end.
        val t = (((target.lat - start.lat) * dx + (target.lng - start.lng) * dy) / lengthSquared)
            .coerceIn(0.0, 1.0)
        return ViaLatLng(start.lat + dx * t, start.lng + dy * t)
    }

    private fun segmentFraction(
        point: ViaLatLng,
        start: ViaLatLng,
        end: ViaLatLng
    ): Double {
        val dx = end.lat - start.lat
        val dy = end.lng - start.lng
        val lengthSquared = dx * dx + dy * dy
        if (lengthSquared == 0.0) return 0.0

        // Applied to a point already on the segment, this recovers the t that projectOntoSegment
        // used; isAheadOf relies on it.
        return (((point.lat - start.lat) * dx + (point.lng - start.lng) * dy) / lengthSquared)
            .coerceIn(0.0, 1.0)
    }

    // Haversine distance in meters.
    private fun distanceMeters(from: ViaLatLng, to: ViaLatLng): Double {
        // Mean Earth radius in meters.
        val earthRadiusMeters = 6371000.0
        val phi1 = Math.toRadians(from.lat)
        val phi2 = Math.toRadians(to.lat)
        val deltaLat = Math.toRadians(to.lat - from.lat)
        val deltaLng = Math.toRadians(to.lng - from.lng)
        val a = sin(deltaLat / 2) * sin(deltaLat / 2) +
            cos(phi1) * cos(phi2) *
            sin(deltaLng / 2) * sin(deltaLng / 2)
        // Central angle in radians. For 0.001° of latitude this is about 1.745e-5 rad, so about
        // 111 m.
        val c = 2 * asin(sqrt(a))
        return earthRadiusMeters * c
    }

}
