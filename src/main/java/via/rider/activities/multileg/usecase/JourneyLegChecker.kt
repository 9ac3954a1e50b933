/*
 * Checks whether a journey combines more than one Via leg with at least one transport leg. One
 * version works on MultiLegTypeProvider lists through the shared filters. The other works on
 * JourneyLeg lists by comparing each leg's upcomingRideLegType.
 */
package via.rider.activities.multileg.usecase

import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.features.intermodal.model.filterTransportLegs
import via.rider.features.intermodal.model.filterViaLegs
import via.rider.features.upcomingrides.data.network.model.JourneyLeg
import via.rider.features.upcomingrides.data.network.model.UpcomingRideLegType

class JourneyLegChecker {
    private fun hasMultipleSegments(legs: List<MultiLegTypeProvider>): Boolean {
        return filterViaLegs(legs).size > 1 && filterTransportLegs(legs).isNotEmpty()
    }

    fun hasMultipleViaLegs(legs: List<JourneyLeg>?): Boolean {
        // A null list is treated as empty, which gives false.
        val journeyLegs = legs.orEmpty()
        val viaLegsCount = journeyLegs.count { it.upcomingRideLegType == UpcomingRideLegType.Via.type }

        // For example, two Via legs and one transport leg give true. One Via leg gives false no
        // matter how many transport legs there are.
        return viaLegsCount > 1 && journeyLegs.any { UpcomingRideLegType.isTransportType(it.upcomingRideLegType) }
    }

    fun hasMultiLegIntermodal(legs: List<MultiLegTypeProvider>?): Boolean {
        return legs != null && hasMultipleSegments(legs)
    }
}
