/*
 * Checks whether the last leg kept by filterTotalTransportationLegs passes isViaMultiLegType and
 * reports status FINISHED.
 */
package via.rider.activities.multileg.usecase

import via.rider.activities.multileg.isViaMultiLegType
import via.rider.features.intermodal.model.LegStatusProvider
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.features.intermodal.model.filterTotalTransportationLegs
import via.rider.frontend.entity.ride.RideStatus

class LastLegFinishedCheck {
    /**
     * A null list gives false, but a non-null list with no kept legs gives true.
     */
    fun isLastLegFinished(legs: List<MultiLegTypeProvider?>?): Boolean =
        legs?.let {
            isLastLegFinishedOrNone(legs)
        } ?: false

    private fun isLastLegFinishedOrNone(legs: List<MultiLegTypeProvider?>): Boolean =
        filterTotalTransportationLegs(legs)
            .lastOrNull()
            ?.let { leg ->
                val multiLegType = leg.multiLegType
                // A leg without a type, or one that does not implement LegStatusProvider, gives
                // false.
                if (multiLegType == null || !isViaMultiLegType(multiLegType)) return@let false
                (leg as? LegStatusProvider)?.legStatus == RideStatus.FINISHED
            }
            ?: true
}
