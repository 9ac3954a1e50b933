package via.rider.features.ride_capping.repository

import via.rider.features.ride_capping.model.RideCappingStoreModel

/**
 * Holds one model per service. Save and load must use the same serviceId to match.
 */
interface RideCappingRepository {
    /**
     * Store service settings for [model.serviceId]
     */
    fun save(model: RideCappingStoreModel)


    /**
     * Load current service settings by [serviceId]
     * @param serviceId - ID of the service
     */
    fun load(serviceId: String): RideCappingStoreModel?
}
