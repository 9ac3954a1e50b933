/*
 * Decides whether a list of legs is intermodal, meaning it holds at least one Via leg and at least
 * one transport leg. A null list counts as not intermodal.
 */
package via.rider.activities.multileg.usecase

import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.features.intermodal.model.filterTransportLegs
import via.rider.features.intermodal.model.filterViaLegs

class InterModalLegsChecker {
    private fun hasBothSegments(legs: List<MultiLegTypeProvider>): Boolean {
        return filterViaLegs(legs).isNotEmpty() && filterTransportLegs(legs).isNotEmpty()
    }

    fun isInterModal(legs: List<MultiLegTypeProvider>?): Boolean {
        return legs != null && hasBothSegments(legs)
    }
}
