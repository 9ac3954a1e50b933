/*
 * Forwards the sub-service picker's reads and writes to SubServiceRepository. Lookups use the
 * repository's checked selection rather than the raw stored choice. drawerState combines the
 * account's list with that selection into a SubServicesDrawerState.
 */
package via.rider.features.subservices

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import via.rider.features.subservices.models.SubServiceModel
import via.rider.features.subservices.repository.SubServiceRepository

/**
 * The sub-service picker: the account's sub-services and the selected one.
 */
class SubServicesViewModel(
    private val subServiceRepository: SubServiceRepository,
) : ViewModel() {

    fun getSubServices(): List<SubServiceModel>? = subServiceRepository.getSubServices()

    fun subServicesFlow(): Flow<List<SubServiceModel>?> = subServiceRepository.getSubServicesFlow()

    fun selectedSubServiceIdFlow(): Flow<String?> = subServiceRepository.getSelectedSubServiceIdFlow()

    fun getSelectedSubService(): SubServiceModel? {
        // Returns null when nothing is selected; if the list is not loaded, the raw id comes back
        // but the lookup below finds nothing and also returns null.
        val selectedId = subServiceRepository.getSelectedSubServiceId() ?: return null
        return getSubServices()?.firstOrNull { it.id == selectedId }
    }

    fun selectSubService(subService: SubServiceModel) {
        // Stores the raw choice only; it is checked against the account's list when read back
        // through the selection methods.
        subServiceRepository.setCurrentSubServiceId(subService.id)
    }

    /**
     * Before the account list loads, an empty list is split, so both groups are empty while the
     * selected id may still be the raw stored one.
     */
    fun drawerState(inLocationIds: Set<String>): SubServicesDrawerState =
        SubServicesDrawerState.of(
            getSubServices().orEmpty(),
            inLocationIds,
            subServiceRepository.getSelectedSubServiceId(),
        )
}
