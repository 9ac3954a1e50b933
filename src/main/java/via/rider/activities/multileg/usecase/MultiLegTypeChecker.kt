package via.rider.activities.multileg.usecase

import via.rider.activities.multileg.isMultiLegType
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.features.intermodal.model.filterTotalTransportationLegs

class MultiLegTypeChecker {
    fun isLastLegMultiLeg(legs: List<MultiLegTypeProvider>?): Boolean {
        if (legs != null) {
            val transitLegs = filterTotalTransportationLegs(legs)

            // Only the last transportation leg decides. A null filter result, an empty list or a
            // missing type gives false.
            transitLegs?.lastOrNull()?.multiLegType?.let { lastLegType ->
                if (isMultiLegType(lastLegType)) {
                    return true
                }
            }
        }

        return false
    }
}
