/*
 * Passes the repository's chip state to the UI and forwards passengers text to the proposal flow
 * repository. For as long as the view model's scope is active, it watches the saved passenger
 * selection, the chip state and the drawer screen. It refreshes passenger defaults each time
 * shouldShowChip turns true, including when it is already true at the first combined value.
 */
package via.rider.components.components.homescreen_passengers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository
import via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegate
import via.rider.features.passengers_and_luggage.usecase.RefreshPassengerDefaultsUseCase
import via.rider.infra.logging.ViaLogger

internal class HomeScreenPassengersViewModel(
    application: Application,
    private val proposalFlowRepository: ProposalFlowHelperRepository,
    private val chipRepository: HomePassengersChipRepository,
    passengerAndLuggageSelectionDelegate: PassengerAndLuggageSelectionDelegate,
    refreshPassengerDefaultsUseCase: RefreshPassengerDefaultsUseCase,
    drawerRouter: DrawerRouter,
) : AndroidViewModel(application) {

    private val logger = ViaLogger.getLogger(HomeScreenPassengersViewModel::class.java)

    /**
     * WhileSubscribed keeps the upstream collected only while the UI subscribes. Seeding with the
     * repository's current value means a read before the first emission is not a stale
     * placeholder.
     */
    val chipState: StateFlow<HomeScreenPassengersState> = chipRepository.state.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        chipRepository.state.value,
    )

    init {
        viewModelScope.launch {
            // Combine emits nothing until all three flows have produced a value. Because repeats
            // are dropped before filtering, moving from Ready(2) to Ready(3) on the home search
            // drawer keeps the result true and does not trigger a second refresh.
            combine(
                passengerAndLuggageSelectionDelegate.passengersSelection(),
                chipRepository.state,
                drawerRouter.getDrawerScreen(),
            ) { selection, state, drawer ->
                shouldShowChip(selection, state, drawer)
            }
                .distinctUntilChanged()
                .filter { it }
                .collect {
                    // A refresh failure is only logged, so the collector keeps running and later
                    // transitions can still retry.
                    refreshPassengerDefaultsUseCase.refreshDefaults().onFailure {
                        logger.warning("Failed to restore passenger defaults", it)
                    }
                }
        }
    }

    fun setPassengersText(passengersText: String) {
        proposalFlowRepository.updatePassengersText(passengersText)
    }
}
