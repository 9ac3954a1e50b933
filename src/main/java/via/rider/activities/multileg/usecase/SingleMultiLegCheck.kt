/*
 * Reports whether the first leg kept by filterTotalTransportationLegs passes isViaMultiLegType and
 * whether filterViaLegs keeps exactly one leg.
 */
package via.rider.activities.multileg.usecase

import via.rider.activities.multileg.isViaMultiLegType
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.features.intermodal.model.filterTotalTransportationLegs
import via.rider.features.intermodal.model.filterViaLegs

class SingleMultiLegCheck {
    fun isSingleMultiLeg(legs: List<MultiLegTypeProvider?>?): Boolean {
        if (legs == null) return false
        val totalLegs = filterTotalTransportationLegs(legs)
        // A null list, no kept legs, or a first leg without a type all give false.
        val firstLeg = totalLegs.firstOrNull() ?: return false
        val multiLegType = firstLeg.multiLegType ?: return false
        return isViaMultiLegType(multiLegType) && filterViaLegs(legs).size == 1
    }
}
