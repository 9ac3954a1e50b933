/*
 * startPolling checks the targets and launches pollUntilCancelled, which alternates pollOnce with
 * a delay from secondsUntilNextPoll until its job is cancelled. pollOnce stores each target's
 * merged answer in responsesByTarget, turns all stored trips into FixedRouteLiveTrip values with a
 * staleness check, and replaces realTimeData, while events carries Started, Updated, Failed and
 * Stopped notices. pollingJob, currentTargets and responsesByTarget are shared between the start
 * and stop calls and the running loop.
 */
package via.rider.features.fixed_route_realtime.domain

import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.features.fixed_route_realtime.analytics.FixedRouteRealtimeAnalytics
import via.rider.features.fixed_route_realtime.data.api.FixedRouteRealTimeApi
import via.rider.features.fixed_route_realtime.data.mapper.FixedRouteTripMapper
import via.rider.features.fixed_route_realtime.data.model.FixedRouteLiveTrip
import via.rider.features.fixed_route_realtime.data.model.FixedRouteTarget
import via.rider.features.fixed_route_realtime.data.model.FixedRouteTrip
import via.rider.features.fixed_route_realtime.data.model.FixedRouteTripsResponse
import via.rider.infra.logging.ViaLogger

/**
 * Polls the realtime trips of the fixed-route legs a screen follows. Each poll asks the backend
 * once per leg, merges the answer into that leg's earlier answers, and publishes all known trips
 * in [realTimeData]. The next poll runs when the backend's next_poll_ts says (kept between
 * [MIN_POLL_INTERVAL_SECONDS] and [MAX_POLL_INTERVAL_SECONDS]). One polling runs at a time.
 */
class FixedRouteRealTimeManager(
    private val fixedRouteRealTimeApi: FixedRouteRealTimeApi,
    private val tripMapper: FixedRouteTripMapper,
    analyticsTracker: AnalyticsFacade,
) {
    companion object {
        private val logger: ViaLogger = ViaLogger.getLogger(FixedRouteRealTimeManager::class.java)
        /**
         * Used when no request of a poll succeeded with a next poll time, for example when every
         * target failed.
         */
        private const val DEFAULT_POLL_INTERVAL_SECONDS = 30L
        private const val MIN_POLL_INTERVAL_SECONDS = 5L
        /**
         * Example: a next_poll_ts already 3 s in the past gives -3, raised to 5; one 600 s ahead
         * is cut to 120.
         */
        private const val MAX_POLL_INTERVAL_SECONDS = 120L

        /** A realtime vehicle position older than this is shown as stale. */
        private const val STALE_AFTER_MINUTES = 2L
    }

    private val analytics = FixedRouteRealtimeAnalytics(analyticsTracker)

    /**
     * Always replaced with a new value, never changed in place; as a StateFlow it skips a value
     * equal to the current one, so an unchanged poll does not notify collectors.
     */
    private val mutableRealTimeData = MutableStateFlow(FixedRouteRealTimeData.EMPTY)
    val realTimeData: StateFlow<FixedRouteRealTimeData> = mutableRealTimeData.asStateFlow()

    /**
     * tryEmit never suspends: without subscribers events are dropped, and when a slow subscriber
     * leaves the 16 extra slots full, tryEmit returns false and the event is lost.
     */
    private val mutableEvents = MutableSharedFlow<FixedRouteRealTimeState>(extraBufferCapacity = 16)
    val events: SharedFlow<FixedRouteRealTimeState> = mutableEvents.asSharedFlow()

    private var pollingJob: Job? = null
    private var currentTargets: List<FixedRouteTarget> = emptyList()
    /**
     * Keyed by target equality; insertion order keeps live trips in target order. Holds each
     * target's merged answer across the polls of one run only, since stopPolling clears it.
     */
    private val responsesByTarget = LinkedHashMap<FixedRouteTarget, FixedRouteTripsResponse>()

    /**
     * Starts polling [targets] in [scope], stopping any earlier polling. Returns false (and changes
     * nothing) when there is nothing to poll or these very targets are already being polled.
     */
    fun startPolling(scope: CoroutineScope, targets: List<FixedRouteTarget>): Boolean {
        val validTargets = targets.filter { target ->
            val valid = target.fromStopId.isNotBlank()
            if (!valid) {
                analytics.onValidationError(IllegalArgumentException("fixed route target without a from stop id"))
            }
            valid
        }
        if (validTargets.isEmpty()) return false
        // The list comparison is order-sensitive, so the same legs in another order restart
        // polling; a job whose scope was cancelled is no longer active, so the same targets start
        // anew.
        if (pollingJob?.isActive == true && validTargets == currentTargets) return false

        // Must run before currentTargets is set, because it empties currentTargets and
        // responsesByTarget; the new run therefore merges nothing from the old one.
        stopPolling()
        currentTargets = validTargets
        analytics.resetRetryCount()
        mutableRealTimeData.value = FixedRouteRealTimeData(targets = validTargets)
        mutableEvents.tryEmit(FixedRouteRealTimeState.Started(validTargets))
        pollingJob = scope.launch { pollUntilCancelled(validTargets) }
        return true
    }

    /** Stops polling and clears the live data; nothing happens when no polling runs. */
    fun stopPolling() {
        val job = pollingJob ?: return
        pollingJob = null
        job.cancel()
        currentTargets = emptyList()
        responsesByTarget.clear()
        mutableRealTimeData.value = FixedRouteRealTimeData.EMPTY
        mutableEvents.tryEmit(FixedRouteRealTimeState.Stopped)
    }

    private suspend fun pollUntilCancelled(targets: List<FixedRouteTarget>) {
        while (currentCoroutineContext().isActive) {
            val nextPollTs = pollOnce(targets)
            delay(TimeUnit.SECONDS.toMillis(secondsUntilNextPoll(nextPollTs)))
        }
    }

    /** Polls every target once and publishes the result; returns the earliest next poll time. */
    private suspend fun pollOnce(targets: List<FixedRouteTarget>): Long? {
        var nextPollTs: Long? = null
        var anyFailed = false
        for (target in targets) {
            try {
                val response = fixedRouteRealTimeApi.refreshFixedRoute(
                    fromStopId = target.fromStopId,
                    queryDepartureTime = target.queryDepartureTime,
                    toStopId = target.toStopId,
                    routeIds = target.routeIds.ifEmpty { null },
                    tripIds = target.tripIds.ifEmpty { null },
                )
                // On the first poll of a target the stored answer is null; later answers are
                // merged into the stored one.
                val merged = tripMapper.mergeResponse(response, responsesByTarget[target])
                responsesByTarget[target] = merged
                // Example: targets answering 100 and 90 give 90; a target without next_poll_ts
                // leaves the minimum unchanged.
                merged.nextPollTs?.let { ts -> nextPollTs = nextPollTs?.let { minOf(it, ts) } ?: ts }
            } catch (cancellation: CancellationException) {
                // Rethrown so that cancelling the job ends the loop instead of counting as a
                // polling failure.
                throw cancellation
            } catch (error: Exception) {
                // A failed target keeps its stored answer from earlier polls, which is still
                // published below.
                anyFailed = true
                logger.warning("fixed route polling failed for stop ${target.fromStopId}", error)
                analytics.onPollingError(error)
                mutableEvents.tryEmit(FixedRouteRealTimeState.Failed(target, error))
            }
        }
        if (!anyFailed) analytics.resetRetryCount()

        // Each live trip carries its own target's next poll time, not the minimum returned by this
        // poll.
        val liveTrips = responsesByTarget.values.flatMap { response ->
            response.trips.map { trip -> toLiveTrip(trip, response.nextPollTs) }
        }
        mutableRealTimeData.value = FixedRouteRealTimeData(targets = targets, liveTrips = liveTrips)
        mutableEvents.tryEmit(FixedRouteRealTimeState.Updated(liveTrips))
        return nextPollTs
    }

    private fun toLiveTrip(trip: FixedRouteTrip, nextPollTs: Long?): FixedRouteLiveTrip {
        val nowSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // Only a realtime trip with a vehicle position and an update time can be stale.
        val staleMinutes = trip.lastUpdateTs
            ?.takeIf { trip.dataSource == FixedRouteTrip.DATA_SOURCE_REALTIME && trip.vehicleLocation != null }
            ?.let { TimeUnit.SECONDS.toMinutes(nowSeconds - it) }
            ?.coerceAtLeast(0L)
            ?: 0L
        // Example: an update 150 s ago gives 2 whole minutes and is stale; 119 s gives 1 and is
        // not, so staleMinutes stays 0. A future update time is coerced to 0.
        val isStale = staleMinutes >= STALE_AFTER_MINUTES
        return FixedRouteLiveTrip(
            trip = trip,
            nextPollTs = nextPollTs,
            isVehicleLocationStale = isStale,
            staleMinutes = if (isStale) staleMinutes.toInt() else 0,
        )
    }

    private fun secondsUntilNextPoll(nextPollTs: Long?): Long {
        if (nextPollTs == null) return DEFAULT_POLL_INTERVAL_SECONDS
        val nowSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        return (nextPollTs - nowSeconds).coerceIn(MIN_POLL_INTERVAL_SECONDS, MAX_POLL_INTERVAL_SECONDS)
    }
}
