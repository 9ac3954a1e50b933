package via.rider.features.trip_details.model

import via.rider.activities.multileg.isPt
import via.rider.activities.multileg.isViaType
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.frontend.entity.ride.RideStatus

/**
 * Counts and positions of legs in a trip route, as analytics reports them. Positions are
 * one-based; the "current" leg is the first leg that is not finished.
 */
object RouteOrdinals {

    private fun transportLegs(model: TripRouteUIModel): List<MultiLegTypeProvider> =
        model.legs.filterIsInstance<MultiLegTypeProvider>()
            .filter { it.multiLegType?.isPt() == true || it.multiLegType?.isViaType() == true }

    private fun viaLegs(model: TripRouteUIModel): List<MultiLegTypeProvider> =
        transportLegs(model).filter { it.multiLegType?.isViaType() == true }

    private fun isCurrent(leg: MultiLegTypeProvider): Boolean =
        (leg as? via.rider.features.intermodal.model.LegStatusProvider)?.legStatus != RideStatus.FINISHED

    @JvmStatic
    fun totalLegs(model: TripRouteUIModel): Int = transportLegs(model).size

    @JvmStatic
    fun totalViaLegs(model: TripRouteUIModel): Int = viaLegs(model).size

    /** Position of the current Via leg among Via legs; null when there is none. */
    @JvmStatic
    fun viaTripLeg(model: TripRouteUIModel): Int? =
        viaLegs(model).indexOfFirst(::isCurrent).takeIf { it >= 0 }?.plus(1)

    /** Position of the current Via leg among all transport legs; null when there is none. */
    @JvmStatic
    fun tripLeg(model: TripRouteUIModel): Int? =
        transportLegs(model)
            .indexOfFirst { it.multiLegType?.isViaType() == true && isCurrent(it) }
            .takeIf { it >= 0 }
            ?.plus(1)

    /** The leg types of the trip in order, e.g. "via-bus-rail". */
    @JvmStatic
    fun productChartId(model: TripRouteUIModel): String? =
        transportLegs(model).mapNotNull { it.multiLegType?.type }.takeIf { it.isNotEmpty() }?.joinToString("-")

    /** Type of the first transport leg. */
    @JvmStatic
    fun fromChartId(model: TripRouteUIModel): String? = transportLegs(model).firstOrNull()?.multiLegType?.type

    /** Type of the last transport leg. */
    @JvmStatic
    fun toChartId(model: TripRouteUIModel): String? = transportLegs(model).lastOrNull()?.multiLegType?.type

    /** Type of the current transport leg. */
    @JvmStatic
    fun legChartId(model: TripRouteUIModel): String? =
        transportLegs(model).firstOrNull(::isCurrent)?.multiLegType?.type
}
