package via.rider.activities.multileg.usecase

import via.rider.activities.multileg.isMultiLegType
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.features.intermodal.model.filterTotalTransportationLegs

class MultiLegTypeChecker {
    fun isFirstLegMultiLeg(legs: List<MultiLegTypeProvider>?): Boolean {
        if (legs != null) {
            val transitLegs = filterTotalTransportationLegs(legs)

            // Only the first transportation leg decides. A null filter result, an empty list or a
            // missing type gives false.
            transitLegs?.firstOrNull()?.multiLegType?.let { firstLegType ->
                if (isMultiLegType(firstLegType)) {
                    return true
                }
            }
        }

        return false
    }
}
