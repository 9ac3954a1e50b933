package via.rider.features.fixed_route_realtime.data.mapper

import android.content.Context
import via.rider.activities.multileg.MultilegLegInfo
import via.rider.features.common.viewmodel.ViewModelState
import via.rider.features.fixed_route_realtime.domain.FixedRouteRealTimeData
import via.rider.features.trip_details.model.TripRouteUIModel

/**
 * Puts the live fixed-route ETAs on the trip route a screen shows. Live legs keep their live
 * state and trip ids across route reloads, take the trip ids of the followed targets, and get the
 * ETA texts of the latest poll. Non-success states pass through unchanged.
 */
class FixedRouteEtaMapper(
    private val liveEtaUpdater: FixedRouteLiveEtaUpdater,
) {
    private var lastState: ViewModelState<TripRouteUIModel>? = null

    /** The screen's analytics data, sent with each newly shown live ETA. */
    fun setAnalyticsProvider(provider: FixedRouteAnalyticsProvider?) {
        liveEtaUpdater.setMetadataSource(provider?.let(::ProviderMetadataSource))
    }

    fun applyEtas(
        state: ViewModelState<TripRouteUIModel>,
        realTimeData: FixedRouteRealTimeData,
        context: Context,
    ): ViewModelState<TripRouteUIModel> {
        if (state !is ViewModelState.Success) return state
        val previous = lastState
        val preserved = previous?.let { liveEtaUpdater.preserveLiveEtaLegs(state.data, it) } ?: state.data
        val targeted = liveEtaUpdater.applyTargetEtas(preserved, realTimeData.targets)
        val updated = liveEtaUpdater.applyLiveTrips(ViewModelState.Success(targeted), realTimeData.liveTrips, context)
        lastState = updated
        val model = (updated as? ViewModelState.Success)?.data ?: targeted
        return ViewModelState.Success(model)
    }

    /** Forgets the last route and which ETAs were reported, e.g. when the screen's trip changes. */
    fun clear() {
        lastState = null
        liveEtaUpdater.clearTrackedEtas()
    }

    private class ProviderMetadataSource(
        private val provider: FixedRouteAnalyticsProvider,
    ) : FixedRouteMetadataSource {
        override val serviceName: String
            get() = provider.getAnalyticsSource()

        override fun getRouteLabel(route: TripRouteUIModel): String = provider.getRouteDescription(route)

        override val multilegLeg: MultilegLegInfo?
            get() = provider.getTripAnalyticsData()?.let { data ->
                MultilegLegInfo(proposalUuid = data.proposalUuid, requestId = data.requestId)
            }
    }
}
