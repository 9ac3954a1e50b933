package via.rider.features.ride_capping.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.flexity_reader.domain.FlexityReaderConfigRepository
import via.rider.features.ride_capping.model.RideCappingServiceModel
import via.rider.features.ride_capping.model.parsedEndDate
import via.rider.features.ride_capping.usecase.RideCappingReloadAccountListenerUseCase
import via.rider.features.ride_capping.usecase.RideCappingReloadAccountTriggerUseCase

/**
 * The services the rider's ride caps apply to: one item for each ride constraint of the account
 * whose service the Flexity Reader settings know, with its remaining rides and renewal date; and
 * the account's reloads that keep the remaining rides current.
 */
class RideCappingServicesListViewModel internal constructor(
    accountManager: AccountDataManager,
    flexityConfig: FlexityReaderConfigRepository,
    reloadAccountListener: RideCappingReloadAccountListenerUseCase,
    private val reloadAccountTrigger: RideCappingReloadAccountTriggerUseCase,
) : ViewModel() {

    /**
     * The rides left follow the rider's bookings and cancels: the account is fetched again each
     * time the home search shows with a capped sub-service selected.
     */
    init {
        reloadAccountListener.execute().launchIn(viewModelScope)
    }

    /** Fetches the account again a second from now (the map screen shows again). */
    fun reloadAccount() {
        viewModelScope.launch { reloadAccountTrigger.execute() }
    }

    /** Empty until the account has constraints, and while nobody collects it. */
    val services: StateFlow<List<RideCappingServiceModel>> =
        accountManager.getDataFlow().map { accountData ->
            val flexityServices = flexityConfig.getFlexityReaderConfig()?.flexityReaderSettings?.services.orEmpty()
            accountData.value?.constraints.orEmpty().mapNotNull { constraint ->
                flexityServices.firstOrNull { it.id == constraint.subServiceId }?.let { service ->
                    RideCappingServiceModel(service, constraint.parsedEndDate(), constraint.remainingRides)
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS), emptyList())

    private companion object {
        const val STOP_TIMEOUT_MILLIS = 5_000L
    }
}
