/*
 * Checks that filterViaLegs keeps exactly one leg and that the first leg kept by
 * filterTotalTransportationLegs, if any, is a FINISHED leg passing isViaMultiLegType.
 */
package via.rider.activities.multileg.usecase

import via.rider.activities.multileg.isViaMultiLegType
import via.rider.features.intermodal.model.LegStatusProvider
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.features.intermodal.model.filterTotalTransportationLegs
import via.rider.features.intermodal.model.filterViaLegs
import via.rider.frontend.entity.ride.RideStatus

class SingleLegFinishedCheck {
    fun isSingleLegFinished(legs: List<MultiLegTypeProvider>?): Boolean =
        legs?.let(::checkSingleLegFinished) ?: false

    private fun checkSingleLegFinished(legs: List<MultiLegTypeProvider>): Boolean {
        val totalLegs = filterTotalTransportationLegs(legs)
        // True when the first leg lacks a type, fails isViaMultiLegType or is not FINISHED; with
        // no kept legs it is false.
        val isFirstLegNotFinished = totalLegs.firstOrNull()?.let { leg ->
            val multiLegType = leg.multiLegType
            multiLegType == null || !isViaMultiLegType(multiLegType) ||
                (leg as? LegStatusProvider)?.legStatus != RideStatus.FINISHED
        } ?: false
        return !isFirstLegNotFinished && filterViaLegs(legs).size == 1
    }
}
