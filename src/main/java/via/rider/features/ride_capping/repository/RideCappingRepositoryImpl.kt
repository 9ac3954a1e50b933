/*
 * Persists one RideCappingStoreModel per rider and service under a named repository store. Each
 * key combines a fixed prefix, the resolved rider id and the service id, so save and load must
 * resolve the same rider.
 */
package via.rider.features.ride_capping.repository

import android.content.Context
import via.rider.features.authentication.domain.RiderIdResolver
import via.rider.features.ride_capping.model.RideCappingStoreModel
import via.rider.infra.repository.BaseRepository

class RideCappingRepositoryImpl(
    context: Context,
    private val getUserIdUseCase: RiderIdResolver,
) : BaseRepository(
    context,
    "via.rider.repository.RIDE_CAPPING_REPOSITORY",
), RideCappingRepository {
    companion object {
        private const val KEY_PREFIX: String = "RIDE_CAPPING_SERVICE_SETTINGS__"
    }

    //region Interface implementation
    override fun save(model: RideCappingStoreModel) {
        // For example, rider 42 and service "abc" give the key
        // "RIDE_CAPPING_SERVICE_SETTINGS__42_abc".
        saveObject(
            "$KEY_PREFIX${getUserIdUseCase.resolveRiderId()}_${model.serviceId}",
            model
        )
    }

    /**
     * The rider id is resolved again here, so entries saved under a different rider are not read.
     */
    override fun load(serviceId: String): RideCappingStoreModel? {
        return getObject(
            "$KEY_PREFIX${getUserIdUseCase.resolveRiderId()}_$serviceId",
            RideCappingStoreModel::class.java
        )
    }
    //endregion
}
