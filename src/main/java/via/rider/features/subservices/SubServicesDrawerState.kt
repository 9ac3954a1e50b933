package via.rider.features.subservices

import via.rider.features.subservices.models.SubServiceModel

/**
 * The sub-service picker's content: the services offered where the rider is, then the others.
 */
data class SubServicesDrawerState(
    private val inLocation: List<SubServiceModel> = emptyList(),
    private val other: List<SubServiceModel> = emptyList(),
    val selectedSubServiceId: String? = null,
) {
    fun inLocationServices(): List<SubServiceModel> = inLocation

    fun otherServices(): List<SubServiceModel> = other

    companion object {
        /**
         * Splits [subServices] by whether their id is in [inLocationIds], keeping their order.
         */
        @JvmStatic
        fun of(
            subServices: List<SubServiceModel>,
            inLocationIds: Set<String>,
            selectedSubServiceId: String?,
        ): SubServicesDrawerState {
            val (inLocation, other) = subServices.partition { it.id in inLocationIds }
            return SubServicesDrawerState(inLocation, other, selectedSubServiceId)
        }
    }
}
