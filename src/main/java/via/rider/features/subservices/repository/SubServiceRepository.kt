package via.rider.features.subservices.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.flexity_reader.domain.FlexityReaderConfigRepository
import via.rider.features.subservices.mapper.SubServiceModelMapper
import via.rider.features.subservices.models.SubServiceModel

/**
 * The sub-services (products) of the rider's account and the one the rider works in.
 *
 * The "current" id is the raw choice as stored; the "selected" id is the choice checked against
 * the account's active sub-services: with a single active sub-service that one is selected, with
 * several and no valid choice nothing is.
 */
class SubServiceRepository(
    private val subServiceCacheStore: SubServiceCacheStore,
    private val accountManager: AccountDataManager,
    private val flexityConfig: FlexityReaderConfigRepository,
    private val subServiceModelMapper: SubServiceModelMapper,
    private val backgroundScope: CoroutineScope,
) {

    private val currentId = MutableStateFlow(subServiceCacheStore.getSubServiceId())
    private val rawChanges = MutableSharedFlow<String?>(replay = 1, extraBufferCapacity = 16)
    private val subServices = MutableStateFlow<List<SubServiceModel>?>(null)

    init {
        rawChanges.tryEmit(currentId.value)
        backgroundScope.launch {
            accountManager.getDataFlow().collect { data ->
                val active = data.value?.activeSubServices ?: return@collect
                val flexityServices = flexityConfig.getFlexityReaderConfig()?.flexityReaderSettings?.services
                subServices.value = active.map { accountEntity ->
                    subServiceModelMapper.map(
                        accountEntity,
                        flexityServices?.firstOrNull { it.id == accountEntity.type }
                    )
                }
            }
        }
    }

    private val selectedIdFlow: Flow<String?> =
        combine(currentId, subServices) { id, services -> resolveSelected(id, services) }
            .distinctUntilChanged()

    /**
     * The selected sub-service id as it changes; used where a change of sub-service reloads data.
     */
    @get:JvmName("subServiceFlowProperty")
    val subServiceFlow: Flow<String?> get() = selectedIdFlow

    /**
     * The stored choice, unchecked.
     */
    val currentSubService: String? get() = currentId.value

    fun subServiceFlow(): Flow<String?> = selectedIdFlow

    fun getSubServiceFlow(): Flow<String?> = selectedIdFlow

    fun subServiceIdFlow(): Flow<String?> = selectedIdFlow

    fun getSelectedSubServiceIdFlow(): Flow<String?> = selectedIdFlow

    fun getSelectedSubServiceFlow(): Flow<String?> = selectedIdFlow

    fun getSelectedSubServiceId(): String? = resolveSelected(currentId.value, subServices.value)

    /**
     * The title of the selected sub-service (its id when the list is not loaded yet).
     */
    fun getSelectedSubService(): String? {
        val id = getSelectedSubServiceId() ?: return null
        return subServices.value?.firstOrNull { it.id == id }?.title ?: id
    }

    fun getCurrentSubServiceId(): String? = currentId.value

    fun setCurrentSubServiceId(subServiceId: String?) {
        subServiceCacheStore.setSubServiceId(subServiceId)
        currentId.value = subServiceId
        rawChanges.tryEmit(subServiceId)
    }

    /**
     * Every stored choice, starting with the one at creation; repeated choices are emitted again.
     */
    fun getPreviousRawSubService(): Flow<String?> = rawChanges.asSharedFlow()

    /**
     * The account's sub-services, null until the account is loaded.
     */
    fun getSubServices(): List<SubServiceModel>? = subServices.value

    fun getSubServicesFlow(): Flow<List<SubServiceModel>?> = subServices.asStateFlow()

    private fun resolveSelected(id: String?, services: List<SubServiceModel>?): String? {
        if (services == null) return id
        if (id != null) services.firstOrNull { it.id.equals(id, ignoreCase = true) }?.let { return it.id }
        return services.singleOrNull()?.id
    }
}
