/*
 * Emits the rider's constraints, freshly fetched from the account manager, whenever a sub-service
 * is selected, cached constraints exist and the drawer has settled on the home search screen, and
 * emits null otherwise. Three deduplicated flows feed execute, which combines their latest values,
 * so nothing is emitted until each source has emitted at least once.
 */
package via.rider.features.ride_capping.usecase

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.frontend.entity.rider.RiderConstraint
import via.rider.frontend.network.ApiResult

internal class RideCappingReloadAccountListenerUseCase(
    private val accountManager: AccountDataManager,
    subServiceRepository: SubServiceRepository,
    drawerRouter: DrawerRouter,
) {
    companion object

    /**
     * Passes on only changes to the constraint list, so account updates that leave the constraints
     * unchanged don't retrigger the combine.
     */
    private val riderConstraints: Flow<List<RiderConstraint>?> =
        accountManager.getDataFlow()
            .map { accountData ->
                accountData.value?.constraints
            }
            .distinctUntilChanged()

    private val subServiceState = subServiceRepository.getSelectedSubServiceFlow()

    // The home search screen is only reported once it has stayed shown for a second
    @OptIn(FlowPreview::class)
    private val drawerIsHomeSearch: Flow<Boolean> =
        drawerRouter.getDrawerScreen()
            .debounce { screen: DrawerScreen -> if (screen is HomeSearchDrawerScreen) 1000L else 0L }
            .map { it is HomeSearchDrawerScreen }
            .distinctUntilChanged()

    /**
     * A change in any source re-evaluates the condition; a cached constraint list that is null or
     * empty counts as nothing to reload.
     */
    fun execute(): Flow<List<RiderConstraint>?> {
        return combine(
            riderConstraints,
            subServiceState,
            drawerIsHomeSearch,
            ::Triple,
        )
            .map { (constraints, selectedSubService, isHomeSearch) ->
                val shouldReload =
                    selectedSubService != null &&
                        !constraints.isNullOrEmpty() &&
                        isHomeSearch

                // A fetch that doesn't return ApiResult.Success yields null, just as the no-reload
                // case does.
                if (shouldReload) {
                    (accountManager.getAccount() as? ApiResult.Success)?.result?.constraints
                } else {
                    null
                }
            }
    }
}
