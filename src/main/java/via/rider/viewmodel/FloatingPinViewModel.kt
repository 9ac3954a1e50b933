/*
 * Drives the floating map pin shown in idle booking states by turning the trip state machine's
 * map-move events into a shared lift/land flow and deriving the pin's text, label, icon and
 * drawable from the current idle state and the stored origin and destination selections. Pin and
 * marker visibility live in two LiveData fields that are recomputed on state changes, on drawer
 * screen changes and when the map loading flow settles. While that loading flag is true, both
 * fields are forced to GONE. Whenever updatePinVisibility recomputes them, the pin value is
 * written before the marker value, because the marker computation reads it. A map-move start also
 * resets the loading overlay if it is still visible.
 */
package via.rider.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import warwick.uni.R
import via.rider.RiderApplication
import via.rider.RiderRepositoryEntryPoint
import via.rider.configurations.CustomIcon
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.common.map.MapLoadingState
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.trip_details.ui.TripDetailsDrawerState
import via.rider.infra.logging.ViaLogger
import via.rider.infra.utils.ObjectUtils
import via.rider.repository.repository.RepositoriesContainer
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.map.BaseMapMoveEvent
import via.rider.statemachine.events.map.MapMoveStartedEvent
import via.rider.statemachine.states.idle.IdleState
import via.rider.statemachine.states.idle.RefreshEmailVerificationSetDestinationState
import via.rider.statemachine.states.idle.RequestingWavToggleInDestinationState
import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.idle.map.SetDestinationMapMovingState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToOriginCurrentLocationState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToOriginFavoriteMarkerState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToOriginPoiMarkerState
import via.rider.statemachine.states.idle.map.SetOnMapDestinationMovingToOriginManualSelectionState
import via.rider.statemachine.states.idle.map.SetOriginMapMovingState
import via.rider.statemachine.states.idle.poi.DestinationPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.DestinationPoiPublicTransportWithLineDetailsSelectedState
import via.rider.statemachine.states.idle.poi.OriginPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.OriginPoiPublicTransportWithLineDetailsSelectedState
import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState
import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState
import via.rider.statemachine.states.idle.suggestions.SetDestinationAfterProposalState
import via.rider.statemachine.states.idle.suggestions.SetOnMapDestinationMapMovingState
import via.rider.statemachine.states.idle.suggestions.SetOnMapDestinationState
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginMapMovingState
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginState
import via.rider.util.DrawableStateUtils
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider
import via.rider.viewmodel.mapactivity.destinationSelection
import via.rider.viewmodel.mapactivity.originSelection
import via.statemachine.State
import via.statemachine.interfaces.SpecificStateChangeListener

/**
 * Emits the floating pin's lift/land state based on map-move events and exposes the pin's
 * label, icon and visibility for the current idle state.
 *
 * this class will:
 * lift the pin on MapMoveStartedEvent
 * land the pin on any other map-move event (finished or cancelled)
 */
class FloatingPinViewModel(
    application: Application,
    private val drawerRouter: DrawerRouter,
    private val tripStateMachine: TripStateMachine,
    // while it reports loading, the pin and its marker are hidden
    private val homeZoneZoomLaunchManager: MapLoadingState,
) : ViaRiderStateMachineViewModel<IdleState<*>>(application) {

    /**
     * Starts VISIBLE and holds View visibility constants; only updatePinVisibility, the loading
     * collector and onStateChanged write it.
     */
    private val pinVisibility = MutableLiveData<Int>(View.VISIBLE)
    /**
     * Always written right after pinVisibility, and forced to GONE whenever the pin is hidden.
     */
    private val markerVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)
    /**
     * Source of the current origin and destination selections that the hint resolvers read their
     * short addresses from.
     */
    private val mapAddresses: UserLocationSelectionProvider =
        RiderRepositoryEntryPoint.fromApplication().mapActivityViewModelState

    /** The app's repositories and managers (settings, ...). */
    private fun getDependencies(): RepositoriesContainer = RepositoriesContainer.getInstance()

    /**
     * In any IdleState the hint comes from the destination selection; outside idle it is the
     * generic prompt, which is also what resolveWhereToGoHint falls back to when no address
     * exists.
     */
    private val whereToGoHint: String
        get() = ifStateReturnOrElse(
            IdleState::class.java,
            { _: IdleState<*> -> resolveWhereToGoHint() },
            getString(R.string.where_would_you_like_to_go),
        )

    /**
     * Empty outside idle states, so the pin text is blank there when the destination flow applies.
     */
    private val pickupAddressHint: String
        get() = ifStateReturnOrElse(
            IdleState::class.java,
            { _: IdleState<*> -> resolvePickupAddressHint() },
            "",
        )

    // When true the pin shows the origin label, address and icon.
    private val isDestinationFlow: Boolean
        get() {
            // With no current state the pin uses the destination label, icon and hint.
            val state = getCurrentState() ?: return false
            // The first branch needs the destination-first setting and compares exact classes for
            // the two set-destination states, so their subclasses do not match, while the two
            // refresh/WAV states match by instance. The second branch ignores the setting.
            // Example: in SetDestinationState this is true with the setting on and false with it
            // off; in SetOriginState it is always true.
            return (
                getDependencies().settingsManager.isDestinationFirstFlow() &&
                    (
                        SetDestinationState::class.java == state.javaClass ||
                            SetDestinationMapMovingState::class.java == state.javaClass ||
                            ObjectUtils.isInstanceOfAny(
                                state,
                                RefreshEmailVerificationSetDestinationState::class.java,
                                RequestingWavToggleInDestinationState::class.java,
                            )
                        )
                ) ||
                ObjectUtils.isInstanceOfAny(
                    state,
                    SetOriginState::class.java,
                    SetDestinationMovingToOriginFavoriteMarkerState::class.java,
                    SetDestinationAfterProposalState::class.java,
                    SetDestinationMovingToOriginCurrentLocationState::class.java,
                    SetDestinationMovingToOriginPoiMarkerState::class.java,
                    SetOnMapDestinationMovingToOriginManualSelectionState::class.java,
                )
        }

    /**
     * All three collectors run in viewModelScope and stop when the view model is cleared.
     */
    init {
        // recompute visibility whenever the drawer screen changes
        viewModelScope.launch {
            drawerRouter.getDrawerScreen().collect {
                // LiveData.setValue must run on the main thread, so each drawer change relaunches
                // the recompute on Dispatchers.Main.
                viewModelScope.launch(Dispatchers.Main) { updatePinVisibility() }
            }
        }
        viewModelScope.launch {
            // True hides both pin and marker outright; false runs the full recompute, which
            // re-checks drawer and state.
            homeZoneZoomLaunchManager.loadingStateFlow.collect { isLoading ->
                if (isLoading) {
                    pinVisibility.value = HIDDEN_VISIBILITY
                    markerVisibility.value = HIDDEN_VISIBILITY
                } else {
                    updatePinVisibility()
                }
            }
        }
        // once the user starts moving the map, reset the home zone zoom launch if it is still showing
        viewModelScope.launch {
            tripStateMachine
                .getEventFlow()
                .filterIsInstance<MapMoveStartedEvent>()
                .collect {
                    // Reset happens only if the loading overlay is still visible when the user
                    // starts dragging; otherwise the event is ignored here.
                    if (homeZoneZoomLaunchManager.isLoadingVisible()) {
                        homeZoneZoomLaunchManager.resetAll()
                    }
                }
        }
    }

    /**
     * Maps map-move events to the pin state: lift on move start, land otherwise.
     */
    private fun mapToPinState(events: Flow<BaseMapMoveEvent>): Flow<FloatingPinState> {
        // Only MapMoveStartedEvent lifts the pin; every other BaseMapMoveEvent subtype, not just
        // finished or cancelled, lands it.
        return events.map { event ->
            if (event is MapMoveStartedEvent) {
                LOGGER
                    .verbose("Received MapMoveStartedEvent, Mapping to FloatingPinState.Lift")
                FloatingPinState.Lift
            } else {
                LOGGER
                    .verbose("Received MapMoveFinished/Cancelled, Mapping to FloatingPinState.Land")
                FloatingPinState.Land
            }
        }
    }

    // True in origin/destination selection while the state's location is in zone.
    val isOriginOrDestinationState: Boolean
        get() =
            ifStateOfAnyReturnOrElse(
                listOf(
                    SetOriginState::class.java,
                    SetDestinationState::class.java,
                ),
                { castState: IdleState<*> -> castState.statePayload.isInZone },
                false,
            )

    /**
     * Destination flow shows the pickup address hint, otherwise the destination hint.
     */
    val pinText: String
        get() = if (isDestinationFlow) pickupAddressHint else whereToGoHint

    /**
     * In the destination flow the pin marks the pickup point, so the label is the origin string.
     */
    val pinLabel: String
        get() = if (isDestinationFlow) getString(R.string.origin) else getString(R.string.destination)

    /**
     * Shown only in SetOriginState or SetDestinationState whose payload is in zone; the hint
     * visibility below is its inverse.
     */
    val labelVisibility: Int
        get() = if (isOriginOrDestinationState) View.VISIBLE else View.GONE

    /**
     * Lift/land state of the pin, shared in the view model scope. Created once and reused by every reader.
     */
    val pinStateFlow: SharedFlow<FloatingPinState> =
        run {
            // Only map-move events of the state machine feed the pin state; all other events are
            // filtered out before mapping.
            val events =
                tripStateMachine.getEventFlow()
            // Eager sharing starts collecting as soon as the view model is built, and replay 1
            // hands late subscribers the last lift/land; before the first map event nothing is
            // replayed.
            mapToPinState(events.filterIsInstance<BaseMapMoveEvent>())
                .shareIn(
                    viewModelScope,
                    SharingStarted.Eagerly,
                    replay = 1,
                )
        }

    companion object {
        /**
         * GONE rather than INVISIBLE, so hidden views take no layout space.
         */
        private const val HIDDEN_VISIBILITY = View.GONE
        private val LOGGER = ViaLogger.getLogger(FloatingPinViewModel::class.java)
    }

    /**
     * Hint and label are never both visible: GONE exactly when labelVisibility is VISIBLE.
     */
    fun getHintVisibility(): Int {
        if (isOriginOrDestinationState) {
            return View.GONE
        } else {
            return View.VISIBLE
        }
    }

    /**
     * Exposed as read-only LiveData; only this class writes it.
     */
    fun getMarkerVisibility(): LiveData<Int> {
        return markerVisibility
    }

    /**
     * The destination-flow check comes first, so with destination-first on, SetDestinationState
     * still gets the origin pin. Only other SetDestinationState instances get the destination pin,
     * and every other case, including no state, gets the disabled marker alone. The !! throws if a
     * drawable or the state list comes back null.
     */
    val pinDrawable: Drawable
        get() {
            if (getCurrentState() != null) {
                if (isDestinationFlow) {
                    return DrawableStateUtils.createStateList(
                        ContextCompat.getDrawable(RiderApplication.getInstance(), CustomIcon.ORIGIN_PIN.getDefaultRes()),
                        ContextCompat.getDrawable(RiderApplication.getInstance(), CustomIcon.MARKER_DISABLED.getDefaultRes()),
                    )!!
                } else if (getCurrentState() is SetDestinationState) {
                    return DrawableStateUtils.createStateList(
                        ContextCompat.getDrawable(RiderApplication.getInstance(), CustomIcon.DESTINATION_PIN.getDefaultRes()),
                        ContextCompat.getDrawable(RiderApplication.getInstance(), CustomIcon.MARKER_DISABLED.getDefaultRes()),
                    )!!
                } else {
                    return ContextCompat.getDrawable(RiderApplication.getInstance(), CustomIcon.MARKER_DISABLED.getDefaultRes())!!
                }
            } else {
                return ContextCompat.getDrawable(RiderApplication.getInstance(), CustomIcon.MARKER_DISABLED.getDefaultRes())!!
            }
        }

    /**
     * Read-only view of the pin visibility written by updatePinVisibility and the loading
     * handlers.
     */
    fun getPinVisibility(): LiveData<Int> {
        return pinVisibility
    }

    /**
     * Label, one space, then text; outside idle the pickup hint is empty, leaving a trailing
     * space.
     */
    fun getFullPinText(): String {
        return "${this.pinLabel} ${this.pinText}"
    }

    /**
     * Four cases: destination flow picks the up icons, otherwise the down icons, and each has a
     * pickup/drop-off variant used when isOriginOrDestinationState is true.
     */
    @get:DrawableRes
    val pinIconRes: Int
        get() =
            if (isDestinationFlow) {
                if (isOriginOrDestinationState) {
                    R.drawable.ic_pu_right_up
                } else {
                    R.drawable.ic_right_up
                }
            } else if (isOriginOrDestinationState) {
                R.drawable.ic_do_right_down
            } else {
                R.drawable.ic_right_down
            }

    /**
     * Unlike isOriginOrDestinationState, this reads the zone flag from any IdleState payload, and
     * is false outside idle.
     */
    val isInZone2: Boolean
        get() =
            ifStateReturnOrElse(
                IdleState::class.java,
                { idleState: IdleState<*> ->
                    val castState: IdleState<*> = idleState
                    castState.statePayload.isInZone
                },
                false,
            )

    override fun onStateChanged(
        newState: State<*>?,
        previousState: State<*>?,
        stateChangeType: SpecificStateChangeListener.StateChangeType?,
    ) {
        // While loading, both views stay hidden and no recompute runs, but super is still called
        // on both paths after visibility is updated.
        if (homeZoneZoomLaunchManager.loadingStateFlow.value) {
            pinVisibility.value = HIDDEN_VISIBILITY
            markerVisibility.value = HIDDEN_VISIBILITY
            super.onStateChanged(newState, previousState, stateChangeType)
            return
        }
        updatePinVisibility()
        super.onStateChanged(newState, previousState, stateChangeType)
    }

    /**
     * Hides pin and marker while the home zone zoom launch is loading, on the trip details screen,
     * or while another drawer than the home search is shown; otherwise recomputes both.
     */
    private fun updatePinVisibility() {
        // Repeated here because drawer changes and the loading flow call this directly, not only
        // onStateChanged.
        if (homeZoneZoomLaunchManager.loadingStateFlow.value) {
            pinVisibility.setValue(HIDDEN_VISIBILITY)
            markerVisibility.value = HIDDEN_VISIBILITY
            return
        }
        // The trip details screen always hides the pin; any other visible drawer hides it unless
        // it is the home search screen. Example: a visible home search drawer leaves the pin to
        // computePinVisibility.
        val shouldHide =
            drawerRouter.getDrawerScreen().value is TripDetailsDrawerState ||
                (drawerRouter.isDrawerVisible() && drawerRouter.getDrawerScreen().value !is HomeSearchDrawerScreen)
        if (shouldHide) {
            pinVisibility.setValue(HIDDEN_VISIBILITY)
            markerVisibility.value = HIDDEN_VISIBILITY
        } else {
            // Must precede the marker update, since computeMarkerVisibility reads the pin value
            // just written.
            pinVisibility.setValue(computePinVisibility())
            markerVisibility.value = computeMarkerVisibility()
        }
    }

    /**
     * The marker is GONE whenever the pin is, outside the four included states, and in any
     * excluded map-moving, editing or public-transport POI state.
     */
    private fun computeMarkerVisibility(): Int {
        val pinVisible = pinVisibility.getValue() == View.VISIBLE
        // pin gone (drawer/zoom) → marker follows the same flag
        if (!pinVisible) return View.GONE
        return ifStateOfAnyAndIsNotReturnOrElse(
            listOf(
                SetOriginState::class.java,
                SetDestinationState::class.java,
                SetOnMapOriginState::class.java,
                SetOnMapDestinationState::class.java,
            ),
            listOf(
                SetDestinationMapMovingState::class.java,
                SetOriginMapMovingState::class.java,
                SetOnMapDestinationMapMovingState::class.java,
                SetOnMapOriginMapMovingState::class.java,
                EditOriginAddressState::class.java,
                EditDestinationAddressState::class.java,
                OriginPoiPublicTransportWithLineDetailsSelectedState::class.java,
                DestinationPoiPublicTransportWithLineDetailsSelectedState::class.java,
            ),
            { _: IdleState<*> ->
                // selecting on the map hides the marker; origin/destination hide it only while in zone
                val mapForkSearching =
                    when (getCurrentState()) {
                        is SetOnMapOriginState, is SetOnMapDestinationState -> true
                        else -> false
                    }
                when {
                    // Any on-map selection state hides the marker regardless of zone.
                    mapForkSearching -> View.GONE
                    getCurrentState() is SetOriginState || getCurrentState() is SetDestinationState -> {
                        val currentState = getCurrentState() as IdleState<*>
                        // Example: SetDestinationState with an in-zone payload gives GONE; out of
                        // zone gives VISIBLE, so the marker appears only for out-of-zone origin or
                        // destination selections.
                        if (currentState.payload.isInZone) View.GONE else View.VISIBLE
                    }
                    else -> View.VISIBLE
                }
            },
            View.GONE,
        )
    }

    private fun computePinVisibility(): Int {
        // Any IdleState except the four POI-selected states gives VISIBLE; every non-idle state
        // gives GONE.
        return ifStateOfAnyAndIsNotReturnOrElse(
            listOf(IdleState::class.java),
            listOf(
                OriginPoiPublicTransportWithLineDetailsSelectedState::class.java,
                DestinationPoiPublicTransportWithLineDetailsSelectedState::class.java,
                OriginPoiMarkerSelectedState::class.java,
                DestinationPoiMarkerSelectedState::class.java,
            ),
            { _: IdleState<*> ->
                // visible in any idle state without a selected POI marker
                View.VISIBLE
            },
            View.GONE,
        )
    }

    private fun resolveWhereToGoHint(): String {
        // A null selection or an empty short address falls through to the generic prompt.
        val selection = mapAddresses.destinationSelection
        val shortAddress =
            selection
                ?.address
                ?.getShortAddress()
        if (!shortAddress.isNullOrEmpty()) return shortAddress
        return getString(R.string.where_would_you_like_to_go)
    }

    private fun resolvePickupAddressHint(): String {
        val selection = mapAddresses.originSelection
        val shortAddress =
            selection
                ?.address
                ?.getShortAddress()
        // Out of zone only when a selection exists and its resolution explicitly reports not in
        // zone; a null resolution counts as in zone.
        val isOutOfZone = selection != null && selection.resolution?.isInZone == false
        // The out-of-zone text replaces only a non-empty address; with no address the default
        // pickup string is returned even when out of zone.
        if (!shortAddress.isNullOrEmpty()) {
            if (isOutOfZone) {
                return RiderApplication.getInstance().getString(R.string.out_of_zone)
            }
            return shortAddress
        }
        return getString(R.string.pickup_default_address)
    }

    /**
     * Hints use the application's localized resources.
     */
    private fun getString(resource: Int): String = RiderApplication.getInstance().getLocalizedResources().getString(resource)
}
