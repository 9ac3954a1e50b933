/*
 * Drives the bottom drawer from trip state machine changes combined with the MSP selection state.
 * At construction it launches a collector in the given scope. Each combined emission is ignored
 * while the heartbeat reports a pending, accepted or boarded ride; otherwise updateDrawer maps it
 * to a DrawerScreen shown through DrawerRouter. The mapping checks its cases in a fixed order, so
 * preschedule flow, validation and proposal states win over MSP selection, which in turn wins over
 * home search and the remaining flow screens. The router's current screen is read back so that a
 * trip details screen kept open, or a home search screen already shown, is not replaced.
 */
package via.rider.features.common

import com.pelvevan.design_system.atom.ExpandedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import via.rider.features.booking_flow.ui.BookingFlowDrawer
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.home_search_screen.di.StateClassRegistry
import via.rider.features.msp.entities.MspListOptionsState
import via.rider.features.msp.viewmodel.MspSelectionViewModel
import via.rider.features.msp.views.MspDrawerScreen
import via.rider.features.proposal.ui.ProposalDrawerScreen
import via.rider.features.timeslots.state.PrescheduleTimeslotState
import via.rider.features.timeslots.ui.TimeslotsDrawerScreens
import via.rider.features.trip_details.ui.DraggableTripDetailsDrawerScreen
import via.rider.frontend.entity.ride.RideStatus
import via.rider.infra.logging.ViaLogger
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.idle.DestinationIsReadyForProposalEvent
import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState
import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState
import via.rider.statemachine.states.proposal.ProposalsListState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import via.rider.statemachine.states.proposal.preschedule.ProcessingValidatePrescheduleRideResponseState
import via.rider.statemachine.states.proposal.preschedule.RequestingTimeslotsMethodsState
import via.rider.statemachine.states.proposal.preschedule.RequestingValidatePrescheduledRideState
import via.statemachine.State

/**
 * The adapter keeps no drawer state of its own; between emissions, the drawer router's current
 * screen is its only memory.
 */
class StateMachineDrawerAdapter(
    private val drawerRouter: DrawerRouter,
    private val heartbeatInfoRepository: HeartBeatInfoRepository,
    private val tripStateMachine: TripStateMachine,
    private val statesToOpenHomeSearchDrawerScreen: StateClassRegistry,
    private val mspSelectionViewModel: MspSelectionViewModel,
    private val lifecycleScope: CoroutineScope,
) {
    companion object {
        private val LOGGER = ViaLogger.getLogger(this.javaClass)
    }

    init {
        // combine emits once both flows have emitted, then again whenever either changes, pairing
        // the latest state with the latest MSP selection state; collection lasts as long as
        // lifecycleScope.
        lifecycleScope.launch {
            tripStateMachine.stateFlow
                .combine(mspSelectionViewModel.mspListSelectionState) { state: State<*>, mspListSelectionState: MspListOptionsState? ->
                    Pair(state, mspListSelectionState)
                }.collect(StateChangeCollector())
        }
    }

    private inner class StateChangeCollector : FlowCollector<Pair<State<*>, MspListOptionsState?>> {
        override suspend fun emit(value: Pair<State<*>, MspListOptionsState?>) {
            handleStateChange(value)
        }

        private fun handleStateChange(pair: Pair<State<*>, MspListOptionsState?>) {
            val (state, mspListSelectionState) = pair
            // While a ride is booked, accepted or boarded, state changes leave the drawer untouched.
            if (!isRideActive()) {
                updateDrawer(state, mspListSelectionState)
            }
        }
    }

    /**
     * A null screen leaves the drawer as it is. The validation and home-search branches return
     * early, so they skip both the log line and show.
     */
    private fun updateDrawer(newState: State<*>, mspListSelectionState: MspListOptionsState?) {
        // The first matching branch wins: for example, a ProposalsListState arriving while the MSP
        // list is loading still shows ProposalDrawerScreen, not Hidden.
        val screen: DrawerScreen? = when {
            newState is PrescheduleFlowState -> BookingFlowDrawer(entryPoint = BookingFlowEntrypoint.BookingFlowStarted)
            // Validation of a prescheduled ride shows the router's proposals loading drawer
            // directly instead of building a screen.
            isPrescheduleValidationState(newState) -> {
                drawerRouter.showProposalsLoading()
                return
            }
            isProposalState(newState) -> ProposalDrawerScreen()
            // While the MSP list loads, the drawer is hidden, even in states that would otherwise
            // open home search.
            mspListSelectionState is MspListOptionsState.MspListOptionsStateLoading -> DrawerScreen.Hidden()
            // Any non-null MSP state other than loading shows the MSP screen. In the next case, a
            // set-origin or set-destination state passes the current trip details screen back to
            // show when that screen asks to stay open.
            mspListSelectionState != null -> MspDrawerScreen()
            (newState is SetDestinationState || newState is SetOriginState) && isTripDetailsKeptOpen() ->
                drawerRouter.drawerScreen.value
            isHomeSearchState(newState) -> {
                // The home search screen is already shown
                if (drawerRouter.drawerScreen.value is HomeSearchDrawerScreen) return
                // Editing an origin or destination address opens home search full screen; other
                // matching idle states open it collapsed.
                val expandedType = when (newState) {
                    is EditOriginAddressState,
                    is EditDestinationAddressState -> ExpandedType.FullScreen
                    else -> ExpandedType.Collapsed
                }
                HomeSearchDrawerScreen(expandedType)
            }
            else -> getFlowDrawerScreen(newState)
        }
        // Logs the chosen screen's class name, or null when the drawer is left unchanged.
        LOGGER.debug("invalidate drawer. state: ${newState::class.java.simpleName}, drawer: ${screen?.let { it::class.java.simpleName }}")
        if (screen != null) drawerRouter.show(screen)
    }

    /**
     * True only when the current screen is a DraggableTripDetailsDrawerScreen that reports
     * shouldKeepOpen; any other screen gives false.
     */
    private fun isTripDetailsKeptOpen(): Boolean {
        val currentScreen = drawerRouter.drawerScreen.value
        return currentScreen is DraggableTripDetailsDrawerScreen && currentScreen.shouldKeepOpen()
    }

    // Matches the idle state classes, except the state interface classes
    private fun isHomeSearchState(newState: State<*>): Boolean =
        statesToOpenHomeSearchDrawerScreen.idleStateClasses.any { it.isInstance(newState) } &&
            !statesToOpenHomeSearchDrawerScreen.stateInterfaceClasses.any { it.isInstance(newState) }

    /**
     * This is the fallback for states that no earlier branch matched. Timeslot states return null
     * and keep the drawer. SetDestinationState, when it did not reach home search, and
     * RequestingTimeslotsMethodsState get the default timeslots screen. Everything else hides the
     * drawer.
     */
    private fun getFlowDrawerScreen(newState: State<*>): DrawerScreen? {
        return when {
            newState is PrescheduleTimeslotState -> null
            newState is SetDestinationState ||
            newState is RequestingTimeslotsMethodsState -> TimeslotsDrawerScreens.Default
            else -> DrawerScreen.Hidden()
        }
    }

    /**
     * isInstance also matches subclasses of either proposals list state.
     */
    private fun isProposalState(state: State<*>): Boolean =
        listOf(PrescheduleProposalsListState::class, ProposalsListState::class)
            .any { it.isInstance(state) }

    /**
     * A ride waiting for its driver (PENDING), ACCEPTED or BOARDED counts as active (its details
     * hold the drawer); other statuses let the drawer follow the state machine.
     */
    private fun isRideActive(): Boolean =
        heartbeatInfoRepository.isInStatus(
            RideStatus.PENDING,
            RideStatus.BOARDED,
            RideStatus.ACCEPTED,
        )

    /**
     * Also true for any state while the machine's last event is
     * DestinationIsReadyForProposalEvent. After that event, the loading drawer is shown whatever
     * state follows, unless it is a PrescheduleFlowState, whose branch is checked first.
     */
    private fun isPrescheduleValidationState(newState: State<*>): Boolean =
        newState is RequestingValidatePrescheduledRideState ||
            newState is ProcessingValidatePrescheduleRideResponseState ||
            tripStateMachine.lastEvent.value is DestinationIsReadyForProposalEvent
}
