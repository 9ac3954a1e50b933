package via.rider.features.intermodal.model

import via.rider.activities.multileg.MultiLegType

/**
 * Contract for types that expose a [MultiLegType].
 */
interface MultiLegTypeProvider {
    /**
     * A null type counts as neither PT, walking nor VIA in the leg helpers.
     */
    val multiLegType: MultiLegType?
}
