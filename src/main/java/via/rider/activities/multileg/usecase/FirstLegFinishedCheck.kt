package via.rider.activities.multileg.usecase

import via.rider.activities.multileg.isViaMultiLegType
import via.rider.features.intermodal.model.LegStatusProvider
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.features.intermodal.model.filterTotalTransportationLegs
import via.rider.frontend.entity.ride.RideStatus

class FirstLegFinishedCheck {
    /**
     * True when the first transportation leg is a Via leg with FINISHED status. A null or empty
     * list, or one whose first leg is public transport, gives false.
     */
    fun isFirstLegFinished(legs: List<MultiLegTypeProvider>?): Boolean {
        val firstLeg = legs?.filterTotalTransportationLegs()?.firstOrNull() ?: return false
        val multiLegType = firstLeg.multiLegType ?: return false
        return isViaMultiLegType(multiLegType) &&
            (firstLeg as? LegStatusProvider)?.legStatus == RideStatus.FINISHED
    }
}
