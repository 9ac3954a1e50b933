/*
 * Decides the next idle-screen state for each event by classifying the current state, by side
 * (origin or destination), by on-map mode and by whether the map is moving, and then building a
 * target state class. Most handlers end in moveTo, which turns the payload into a plain idle
 * payload, or in stay, which rebuilds the same class with the same payload so the views refresh.
 * The search screens instead carry an edit payload built by editPayload, which is reused in place
 * while the rider types. Dialogs and selections that must come back where they started store the
 * current state with save under a key and return with restore, so the save must come before the
 * matching restore, or the side's resting state is built instead.
 */
package via.rider.statemachine.eventhandlers

import via.rider.features.booking_flow.usecases.statemachine.migration.BookingSelectionsEvent
import via.rider.features.booking_flow.usecases.statemachine.migration.NoPayloadEvent
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.repository.PreschedulingTimeslotsRepository
import via.rider.repository.RideScheduleRepository
import via.rider.statemachine.payload.RequestingValidatePrescheduledRideStatePayload
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.rider.statemachine.states.proposal.preschedule.RequestingValidatePrescheduledRideState
import via.rider.interfaces.CorePayloadProvider
import via.rider.model.AddressType
import via.rider.statemachine.events.activity.ClickActivityBackButtonEvent
import via.rider.statemachine.events.idle.AddressPlaceDetailsResponseEvent
import via.rider.statemachine.events.idle.CameraInZoneChangedEvent
import via.rider.statemachine.events.idle.ClickClearDestinationAddressInputEvent
import via.rider.statemachine.events.idle.ClickClearOriginAddressInputEvent
import via.rider.statemachine.events.idle.ClickDestinationAddressBubbleViewEvent
import via.rider.statemachine.events.idle.ClickDestinationAddressViewEvent
import via.rider.statemachine.events.idle.ClickDestinationOutOfZoneButtonEvent
import via.rider.statemachine.events.idle.ClickDestinationSuggestionEvent
import via.rider.statemachine.events.idle.ClickDestinationWhitelistSelectedEvent
import via.rider.statemachine.events.idle.ClickIdleCurrentLocationButtonEvent
import via.rider.statemachine.events.idle.ClickIdleEnableLocationServicesDialogNegativeEvent
import via.rider.statemachine.events.idle.ClickIdleEnableLocationServicesDialogPositiveEvent
import via.rider.statemachine.events.idle.ClickIdleLocationButtonWithGpsTurnedOffEvent
import via.rider.statemachine.events.idle.ClickManualSelectionDestinationListDialogCloseButtonEvent
import via.rider.statemachine.events.idle.ClickManualSelectionOriginListDialogCloseButtonEvent
import via.rider.statemachine.events.idle.ClickOriginAddressBubbleViewEvent
import via.rider.statemachine.events.idle.ClickOriginAddressViewEvent
import via.rider.statemachine.events.idle.ClickOriginOutOfZoneButtonEvent
import via.rider.statemachine.events.idle.ClickOriginSuggestionEvent
import via.rider.statemachine.events.idle.ClickOriginWhitelistSelectedEvent
import via.rider.statemachine.events.idle.ClickRefreshEmailVerificationEvent
import via.rider.statemachine.events.idle.ClickRefreshEmailVerificationFinishedEvent
import via.rider.statemachine.events.idle.ClickSearchDestinationAddressViewEvent
import via.rider.statemachine.events.idle.ClickSetDestinationEvent
import via.rider.statemachine.events.idle.ClickSetOnMapEvent
import via.rider.statemachine.events.idle.ClickSetOriginEvent
import via.rider.statemachine.events.idle.ClickSwapOriginAndDestinationEvent
import via.rider.statemachine.events.idle.DestinationAddressInputEditedEvent
import via.rider.statemachine.events.idle.DestinationAddressSuggestionsResponseEvent
import via.rider.statemachine.events.idle.DestinationGeocodeAddressResponseEvent
import via.rider.statemachine.events.idle.DestinationSuggestionsWithDetailsEvent
import via.rider.statemachine.events.idle.DropoffSuggestionClickEvent
import via.rider.statemachine.events.idle.DropoffSuggestionManualSelectionClickEvent
import via.rider.statemachine.events.idle.HomeTimeslotsErrorEvent
import via.rider.statemachine.events.idle.MapMoveToDropoffSuggestionFinishedEvent
import via.rider.statemachine.events.idle.NewPoiPageEvent
import via.rider.statemachine.events.idle.OriginAddressInputEditedEvent
import via.rider.statemachine.events.idle.OriginAddressResponseEvent
import via.rider.statemachine.events.idle.OriginAddressSuggestionsResponseEvent
import via.rider.statemachine.events.idle.OriginSuggestionsWithDetailsEvent
import via.rider.statemachine.events.idle.PickupDropoffBottomStateChangedEvent
import via.rider.statemachine.events.idle.PickupDropoffBottomStateInitEvent
import via.rider.statemachine.events.idle.PoiSelectedEvent
import via.rider.statemachine.events.idle.ResetDestinationEvent
import via.rider.statemachine.events.idle.ResetOriginEvent
import via.rider.statemachine.events.idle.ShowOriginManualSelectionBeforeProposalEvent
import via.rider.statemachine.events.idle.SwapOriginAndDestinationFinishedEvent
import via.rider.statemachine.events.idle.UpdatedPermittedAreasAfterClickToEditOriginAddressEvent
import via.rider.statemachine.events.idle.UpdatedPermittedAreasAfterSelectedOriginAddressSuggestionEvent
import via.rider.statemachine.events.idle.UpdatedPermittedAreasInEditOriginAddressEvent
import via.rider.statemachine.events.legacy.LegacyResetDropoffEvent
import via.rider.statemachine.events.legacy.LegacyResetPickupEvent
import via.rider.statemachine.events.legacy.OnActivePersonaChangedEvent
import via.rider.statemachine.events.legacy.RefreshViewModelsFromLegacyEvent
import via.rider.statemachine.events.map.ClickCloseLineDetailsEvent
import via.rider.statemachine.events.map.ClickDismissPoiSelectionAnimationCanceledEvent
import via.rider.statemachine.events.map.ClickDismissPoiSelectionAnimationFinishedEvent
import via.rider.statemachine.events.map.ClickMapMarkerAnimationCanceledEvent
import via.rider.statemachine.events.map.ClickMapMarkerAnimationFinishedEvent
import via.rider.statemachine.events.map.ClickMapMarkerEvent
import via.rider.statemachine.events.map.ClickShowLineDetailsEvent
import via.rider.statemachine.events.map.MapMoveCanceledEvent
import via.rider.statemachine.events.map.MapMoveFinishedEvent
import via.rider.statemachine.events.map.MapMoveStartedEvent
import via.rider.statemachine.events.map.MapReadyEvent
import via.rider.statemachine.events.proposal.preschedule.DestinationAddressPlaceDetailsRequestSentEvent
import via.rider.statemachine.events.proposal.preschedule.error.ClickHomeTimeslotsErrorDialogOkEvent
import via.rider.statemachine.events.toolbar.ChangePersonaErrorEvent
import via.rider.statemachine.events.toolbar.ChangePersonaRequestSent
import via.rider.statemachine.events.toolbar.ClickNegativeWavConfirmationEvent
import via.rider.statemachine.events.toolbar.ClickPositiveWavConfirmationEvent
import via.rider.statemachine.events.toolbar.ClickToolbarWavButtonEvent
import via.rider.statemachine.events.toolbar.PaymentMethodClickedEvent
import via.rider.statemachine.events.toolbar.PersonaChangeResponseEvent
import via.rider.statemachine.events.toolbar.ProfileSwitcherClickedEvent
import via.rider.statemachine.events.toolbar.WavToggleUpdateErrorEvent
import via.rider.statemachine.events.toolbar.WavToggleUpdateResponseEvent
import via.rider.statemachine.payload.EditIdleAddressStatePayload
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.payload.InZoneStatus
import via.rider.statemachine.payload.MapMarkerType
import via.rider.statemachine.payload.OutOfPermitted
import via.rider.statemachine.states.idle.HomeTimeslotsErrorDialogState
import via.rider.statemachine.states.idle.IdleEnableLocationServicesDialogState
import via.rider.statemachine.states.idle.IdleState
import via.rider.statemachine.states.idle.RefreshEmailVerificationSetDestinationState
import via.rider.statemachine.states.idle.RefreshEmailVerificationSetOnMapDestinationState
import via.rider.statemachine.states.idle.RefreshEmailVerificationSetOnMapOriginState
import via.rider.statemachine.states.idle.RefreshEmailVerificationSetOriginState
import via.rider.statemachine.states.idle.RequestingWavToggleInDestinationState
import via.rider.statemachine.states.idle.RequestingWavToggleInOriginState
import via.rider.statemachine.states.idle.RequestingWavToggleInSetOnMapDestinationState
import via.rider.statemachine.states.idle.RequestingWavToggleInSetOnMapOriginState
import via.rider.statemachine.states.idle.SetDestinationMovingToSuggestionLocationState
import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.idle.SetOriginMovingToSuggestionLocationState
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.idle.WavToggleConfirmationDialogState
import via.rider.statemachine.states.idle.map.DestinationMapReadyAndMovingState
import via.rider.statemachine.states.idle.map.OriginMapReadyAndMovingState
import via.rider.statemachine.states.idle.map.SetDestinationMapMovingState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToCurrentLocationState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToDropoffSuggestionLocationState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToDropoffSuggestionManualLocationState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToFavoriteMarkerState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToOriginCurrentLocationState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToOriginFavoriteMarkerState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToOriginPoiMarkerState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToPoiClusterMarkerState
import via.rider.statemachine.states.idle.map.SetDestinationMovingToPoiMarkerState
import via.rider.statemachine.states.idle.map.SetOnMapDestinationMovingToCurrentLocationState
import via.rider.statemachine.states.idle.map.SetOnMapDestinationMovingToManualSelectionState
import via.rider.statemachine.states.idle.map.SetOnMapDestinationMovingToOriginManualSelectionState
import via.rider.statemachine.states.idle.map.SetOnMapDestinationMovingToPoiMarkerState
import via.rider.statemachine.states.idle.map.SetOnMapOriginMovingToCurrentLocationState
import via.rider.statemachine.states.idle.map.SetOnMapOriginMovingToManualSelectionState
import via.rider.statemachine.states.idle.map.SetOnMapOriginMovingToPoiMarkerState
import via.rider.statemachine.states.idle.map.SetOriginMapMovingState
import via.rider.statemachine.states.idle.map.SetOriginMovingToCurrentLocationState
import via.rider.statemachine.states.idle.map.SetOriginMovingToFavoriteMarkerState
import via.rider.statemachine.states.idle.map.SetOriginMovingToPoiClusterMarkerState
import via.rider.statemachine.states.idle.map.SetOriginMovingToPoiMarkerState
import via.rider.statemachine.states.idle.poi.DestinationOnMapPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.DestinationPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.DestinationPoiPublicTransportWithLineDetailsSelectedState
import via.rider.statemachine.states.idle.poi.OriginOnMapPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.OriginPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.OriginPoiPublicTransportWithLineDetailsSelectedState
import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressBackPressedState
import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState
import via.rider.statemachine.states.idle.suggestions.EditOriginAddressBackPressedState
import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState
import via.rider.statemachine.states.idle.suggestions.MapMovingToSelectedDestinationAddressSuggestionState
import via.rider.statemachine.states.idle.suggestions.MapMovingToSelectedOriginAddressSuggestionState
import via.rider.statemachine.states.idle.suggestions.SetDestinationAfterProposalState
import via.rider.statemachine.states.idle.suggestions.SetOnMapDestinationAfterOriginSetState
import via.rider.statemachine.states.idle.suggestions.SetOnMapDestinationMapMovingState
import via.rider.statemachine.states.idle.suggestions.SetOnMapDestinationState
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginAfterDestinationSetState
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginMapMovingState
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginState
import via.rider.statemachine.states.idle.suggestions.UpdatePermittedAreasAfterSelectingOriginAddressSuggestionState
import via.rider.statemachine.states.interfaces.MapMovingStateInterface
import via.rider.statemachine.states.interfaces.MapMovingToManualSelectionStateInterface
import via.rider.statemachine.states.interfaces.MapMovingToPoiStateInterface
import via.rider.statemachine.states.interfaces.MovingToFavoriteMarkerInterface
import via.rider.statemachine.states.interfaces.SetOnMapInterface
import via.smvvm.payload.AlertDialogPayload
import via.statemachine.State
import via.statemachine.StateMachine

/**
 * Handles the events of address selection on the home (idle) screen: setting the origin and the
 * destination on the map, in the search screens or on map markers, the map moves, the toolbar
 * (payment, persona and the wheelchair accessible vehicle toggle) and the idle dialogs.
 *
 * An event that comes in a state this handler does not drive (a proposal or preschedule state)
 * gets null, so the next registered handler that lists it can take it.
 */
class IdleEventHandler(stateMachine: StateMachine) : BaseIdleEventHandler(stateMachine),
    AddressSelectionEventHandler {

    /*+=========================+*
     |    Where a state stands  |
     *+=========================+*/

    /**
     * True where the origin is being set. The destination states that move the map to an origin
     * feature count as origin states, as they do for the floating pin.
     */
    private fun isOriginSide(state: State<*>): Boolean = when (state) {
        is SetDestinationMovingToOriginFavoriteMarkerState<*>,
        is SetDestinationMovingToOriginCurrentLocationState<*>,
        is SetDestinationMovingToOriginPoiMarkerState<*>,
        is SetOnMapDestinationMovingToOriginManualSelectionState<*> -> true
        is SetOriginState<*>, is EditOriginAddressState<*> -> true
        is RequestingWavToggleInOriginState -> true
        else -> false
    }

    /**
     * Matches subtypes too, so a variant state passes only if it extends one of these two classes.
     * The current-location, map-drag, marker, POI and email-refresh handlers use this as their
     * gate and just rebuild any other state.
     */
    private fun isAddressSelectionState(state: State<*>): Boolean =
        state is SetOriginState<*> || state is SetDestinationState<*>

    /**
     * The state a side rests in once nothing moves: set origin or set destination, on the map or
     * not.
     */
    private fun restingStateClass(state: State<*>): Class<out State<*>> {
        // On-map mode is read from the marker interface on its own, apart from the side, so the
        // two tests give four results; for example a destination-side state that implements
        // SetOnMapInterface rests in SetOnMapDestinationState.
        val onMap = state is SetOnMapInterface<*>
        return if (isOriginSide(state)) {
            if (onMap) SetOnMapOriginState::class.java else SetOriginState::class.java
        } else {
            // Everything isOriginSide rejects lands on the destination side, including states that
            // belong to neither side, such as the dialog states, unless they extend one of the
            // origin classes it lists.
            if (onMap) SetOnMapDestinationState::class.java else SetDestinationState::class.java
        }
    }

    /**
     * The state a map move (or the marker animation) ends in. A move to a POI marker selects the
     * POI; a move to a cluster only zooms, so it rests like any other move.
     */
    private fun stateClassAfterMove(state: State<*>): Class<out State<*>> {
        val onMap = state is SetOnMapInterface<*>
        // Both flags are taken from the moving state itself, so the move ends on the side and in
        // the mode it was started from.
        val origin = isOriginSide(state)
        return when {
            // Cluster moves are tested before the POI interface, so a cluster state still only
            // rests even if it also implements MapMovingToPoiStateInterface.
            state is SetOriginMovingToPoiClusterMarkerState<*> ||
                state is SetDestinationMovingToPoiClusterMarkerState<*> -> restingStateClass(state)
            // A POI move ends with the POI selected: origin on the map gives
            // OriginOnMapPoiMarkerSelectedState, origin off the map gives
            // OriginPoiMarkerSelectedState, and the destination side picks its two counterparts
            // the same way.
            state is MapMovingToPoiStateInterface<*> -> when {
                origin && onMap -> OriginOnMapPoiMarkerSelectedState::class.java
                origin -> OriginPoiMarkerSelectedState::class.java
                onMap -> DestinationOnMapPoiMarkerSelectedState::class.java
                else -> DestinationPoiMarkerSelectedState::class.java
            }
            else -> restingStateClass(state)
        }
    }

    /**
     * Any of these marks a state whose move has not ended yet. afterMove and
     * onMapMarkerAnimationCanceled act only on such states, and onMapMoveStarted ignores them, so
     * a drag reported during a running move does not replace it.
     */
    private fun isMoving(state: State<*>): Boolean =
        state is MapMovingStateInterface<*> ||
            state is MapMovingToPoiStateInterface<*> ||
            state is MapMovingToManualSelectionStateInterface<*> ||
            state is MovingToFavoriteMarkerInterface<*> ||
            state is SetOriginMapMovingState<*> ||
            state is SetDestinationMapMovingState<*>

    /*+=========================+*
     |         Payloads         |
     *+=========================+*/

    /**
     * The idle payload of the state: an edit payload gives back its core (and zone), any other
     * idle payload is kept, and a state without one gets a payload built from history.
     */
    private fun idlePayload(state: State<*>): IdleStatePayload {
        // Edit payloads are tested before plain idle ones so that leaving a search screen always
        // unwraps them; from an edit payload only the core payload and the zone flag are carried
        // into the new idle payload.
        return when (val payload = state.getStatePayload()) {
            is EditIdleAddressStatePayload -> IdleStatePayload(payload.corePayload).setInZone(payload.isInZone)
            is IdleStatePayload -> payload
            else -> buildIdleStatePayload(state, shouldResetPayload = false)
        }
    }

    private fun editPayload(state: State<*>, addressType: AddressType): EditIdleAddressStatePayload {
        val payload = state.getStatePayload()
        // An existing edit payload is reused and changed in place, so the typed text survives
        // moving between search states; any other state gets a fresh edit payload wrapped around
        // its idle payload.
        val editPayload = if (payload is EditIdleAddressStatePayload) payload else EditIdleAddressStatePayload(idlePayload(state))
        // Set on every call, so the payload always names the side the caller passes, even when it
        // was reused from a search for the other side.
        editPayload.searchAddressType = addressType
        return editPayload
    }

    /**
     * Changes of side or step go through here, so the target state receives an idle payload, never
     * the edit payload of a search screen.
     */
    private fun moveTo(stateClass: Class<out State<*>>, state: State<*>): State<*> =
        buildState(stateClass, idlePayload(state))

    /**
     * The same state again, with its (possibly updated) payload, so the views refresh.
     */
    private fun stay(state: State<*>): State<*> = buildState(state.javaClass, state.getStatePayload())

    /**
     * Saves the state to come back to after a dialog or a selection.
     */
    private fun save(key: String, state: State<*>) {
        stateMachine.savePreviousState(key, state)
    }

    /**
     * The saved state is rebuilt with its own payload; without one the side's resting state is
     * used.
     */
    private fun restore(key: String, state: State<*>): State<*> {
        // Read with the popping call, which takes the state saved under this key by the matching
        // save.
        val saved: State<*>? = stateMachine.popSavedPreviousStateByKey(key)
        return if (saved != null) {
            // The saved state is rebuilt from its own class and payload, not from the current
            // state's payload, so it comes back as it was when saved.
            buildState(saved.javaClass, saved.getStatePayload())
        } else {
            // Fallback when nothing is saved under the key: the side and the mode come from the
            // current state, so a dialog state that isOriginSide does not list ends in destination
            // selection.
            moveTo(restingStateClass(state), state)
        }
    }

    /*+=========================+*
     |          Back            |
     *+=========================+*/

    override fun onActivityBackButtonClicked(state: State<*>, event: ClickActivityBackButtonEvent): State<*>? =
        when (state) {
            is EditOriginAddressBackPressedState -> moveTo(SetOriginState::class.java, state)
            is EditDestinationAddressBackPressedState -> moveTo(SetDestinationState::class.java, state)
            is EditOriginAddressState<*> -> buildState(EditOriginAddressBackPressedState::class.java, state.getStatePayload())
            is EditDestinationAddressState<*> -> buildState(EditDestinationAddressBackPressedState::class.java, state.getStatePayload())
            is WavToggleConfirmationDialogState -> restore(WAV_TOGGLE_SAVED_STATE_KEY, state)
            is IdleEnableLocationServicesDialogState -> restore(LOCATION_SERVICES_DIALOG_SAVED_STATE_KEY, state)
            is HomeTimeslotsErrorDialogState -> restore(HOME_TIMESLOTS_ERROR_SAVED_STATE_KEY, state)
            is OriginPoiMarkerSelectedState, is DestinationPoiMarkerSelectedState -> restore(CLICK_MAP_MARKER_SAVED_STATE_KEY, state)
            is SetOnMapInterface<*> -> moveTo(if (isOriginSide(state)) SetOriginState::class.java else SetDestinationState::class.java, state)
            // Back from the destination goes back to the origin, unless the destination comes first.
            is SetDestinationState<*> ->
                if (repositoriesContainer.settingsManager.isDestinationFirstFlow()) null
                else moveTo(SetOriginState::class.java, state)
            else -> null
        }

    /*+=========================+*
     |   Searching an address   |
     *+=========================+*/

    override fun onOriginSuggestionsWithDetails(state: State<*>, event: OriginSuggestionsWithDetailsEvent): State<*> = stay(state)

    /**
     * The event itself is not read in these response handlers; each one only rebuilds the current
     * state with the payload it already has.
     */
    override fun onDestinationSuggestionsWithDetails(state: State<*>, event: DestinationSuggestionsWithDetailsEvent): State<*> = stay(state)

    override fun onOriginSuggestionsResponse(state: State<*>, event: OriginAddressSuggestionsResponseEvent): State<*> = stay(state)

    override fun onDestinationSuggestionsResponse(state: State<*>, event: DestinationAddressSuggestionsResponseEvent): State<*> = stay(state)

    /**
     * The permitted areas are updated for the chosen origin first; the map then moves to it.
     */
    override fun onOriginSuggestionClicked(state: State<*>, event: ClickOriginSuggestionEvent): State<*> =
        buildState(UpdatePermittedAreasAfterSelectingOriginAddressSuggestionState::class.java, editPayload(state, AddressType.PICKUP))

    /**
     * Unlike an origin pick, a destination pick moves the map at once, with no permitted-areas
     * step, and moveTo unwraps the edit payload.
     */
    override fun onDestinationSuggestionClicked(state: State<*>, event: ClickDestinationSuggestionEvent): State<*> =
        moveTo(SetDestinationMovingToSuggestionLocationState::class.java, state)

    /**
     * The permitted areas changed while the origin was being searched: the origin search screen is
     * rebuilt with a pickup edit payload, keeping the typed text if one was there.
     */
    override fun onPermittedAreasInEditOriginAddress(state: State<*>, event: UpdatedPermittedAreasInEditOriginAddressEvent): State<*> =
        buildState(EditOriginAddressState::class.java, editPayload(state, AddressType.PICKUP))

    /**
     * Second step of an origin pick started in onOriginSuggestionClicked: the areas are now
     * updated, so the map moves to the suggestion with a plain idle payload.
     */
    override fun onPermittedAreasAfterOriginSuggestionSelected(
        state: State<*>,
        event: UpdatedPermittedAreasAfterSelectedOriginAddressSuggestionEvent
    ): State<*> = moveTo(SetOriginMovingToSuggestionLocationState::class.java, state)

    /**
     * Same result as editOrigin, reached once the permitted areas for editing the origin have been
     * updated.
     */
    override fun onPermittedAreasAfterEditOriginClick(state: State<*>, event: UpdatedPermittedAreasAfterClickToEditOriginAddressEvent): State<*> =
        buildState(EditOriginAddressState::class.java, editPayload(state, AddressType.PICKUP))

    /**
     * The address view, the out-of-zone button and the address bubble of a side all open the same
     * search screen for that side.
     */
    override fun onOriginAddressViewClicked(state: State<*>, event: ClickOriginAddressViewEvent): State<*> = editOrigin(state)

    override fun onDestinationAddressViewClicked(state: State<*>, event: ClickDestinationAddressViewEvent): State<*> = editDestination(state)

    override fun onOriginOutOfZoneButtonClicked(state: State<*>, event: ClickOriginOutOfZoneButtonEvent): State<*> = editOrigin(state)

    override fun onDestinationOutOfZoneButtonClicked(state: State<*>, event: ClickDestinationOutOfZoneButtonEvent): State<*> = editDestination(state)

    override fun onOriginAddressBubbleClicked(state: State<*>, event: ClickOriginAddressBubbleViewEvent): State<*> = editOrigin(state)

    override fun onDestinationAddressBubbleClicked(state: State<*>, event: ClickDestinationAddressBubbleViewEvent): State<*> = editDestination(state)

    /**
     * The search view only opens the destination search, never the origin one.
     */
    override fun onSearchDestinationAddressViewClicked(state: State<*>, event: ClickSearchDestinationAddressViewEvent): State<*> = editDestination(state)

    /**
     * The address type stored in the edit payload tells the search screen which address it edits;
     * editDestination passes DROPOFF.
     */
    private fun editOrigin(state: State<*>): State<*> =
        buildState(EditOriginAddressState::class.java, editPayload(state, AddressType.PICKUP))

    private fun editDestination(state: State<*>): State<*> =
        buildState(EditDestinationAddressState::class.java, editPayload(state, AddressType.DROPOFF))

    /**
     * The state class is kept but the payload becomes an edit payload for the side, so a clear
     * that comes outside a search screen still turns the payload into an edit payload.
     */
    override fun onClearOriginAddressInputClicked(state: State<*>, event: ClickClearOriginAddressInputEvent): State<*> =
        buildState(state.javaClass, editPayload(state, AddressType.PICKUP).setOriginAddressInputText(""))

    override fun onClearDestinationAddressInputClicked(state: State<*>, event: ClickClearDestinationAddressInputEvent): State<*> =
        buildState(state.javaClass, editPayload(state, AddressType.DROPOFF).setDestinationAddressInputText(""))

    /**
     * The typed text comes from the event payload and replaces the stored text for that side; the
     * state class does not change.
     */
    override fun onOriginAddressInputEdited(state: State<*>, event: OriginAddressInputEditedEvent): State<*> =
        buildState(state.javaClass, editPayload(state, AddressType.PICKUP).setOriginAddressInputText(event.payload))

    override fun onDestinationAddressInputEdited(state: State<*>, event: DestinationAddressInputEditedEvent): State<*> =
        buildState(state.javaClass, editPayload(state, AddressType.DROPOFF).setDestinationAddressInputText(event.payload))

    /**
     * Geocode, place-details and POI-page results do not change the state either, and their events
     * are not read.
     */
    override fun onOriginAddressResponse(state: State<*>, event: OriginAddressResponseEvent): State<*> = stay(state)

    override fun onDestinationGeocodeResponse(state: State<*>, event: DestinationGeocodeAddressResponseEvent): State<*> = stay(state)

    override fun onDestinationPlaceDetailsRequestSent(state: State<*>, event: DestinationAddressPlaceDetailsRequestSentEvent): State<*> = stay(state)

    override fun onAddressPlaceDetailsResponse(state: State<*>, event: AddressPlaceDetailsResponseEvent): State<*> = stay(state)

    override fun onNewPoiPage(state: State<*>, event: NewPoiPageEvent): State<*> = stay(state)

    /*+=========================+*
     |   Setting the addresses  |
     *+=========================+*/

    /**
     * The origin is confirmed: destination selection follows, on the map if the origin was set
     * there.
     */
    override fun onSetOriginClicked(state: State<*>, event: ClickSetOriginEvent): State<*> =
        moveTo(
            if (state is SetOnMapInterface<*>) SetOnMapDestinationAfterOriginSetState::class.java else SetDestinationState::class.java,
            state
        )

    /**
     * The destination is confirmed. The address state is kept to come back to from the proposals;
     * the booking flow starts with DestinationIsReadyForProposalEvent once the trip is ready.
     */
    override fun onSetDestinationClicked(state: State<*>, event: ClickSetDestinationEvent): State<*> {
        // Saved under the key returnToSavedAddressState reads, so an aborted booking flow
        // (onLegacyMigrationEvent) comes back to this exact state and its payload.
        save(CLICK_SET_ADDRESS_BEFORE_PROPOSAL_STATE_KEY, state)
        // The state class does not change here; the step to the proposals is taken on another
        // event.
        return stay(state)
    }

    /**
     * Any address type other than PICKUP, DROPOFF included, opens destination selection on the
     * map.
     */
    override fun onSetOnMapClicked(state: State<*>, event: ClickSetOnMapEvent): State<*> =
        moveTo(if (event.payload == AddressType.PICKUP) SetOnMapOriginState::class.java else SetOnMapDestinationState::class.java, state)

    /**
     * Opens origin selection on the map once the destination is set; moveTo unwraps any edit
     * payload on the way.
     */
    override fun onShowOriginManualSelectionBeforeProposal(state: State<*>, event: ShowOriginManualSelectionBeforeProposalEvent): State<*> =
        moveTo(SetOnMapOriginAfterDestinationSetState::class.java, state)

    /**
     * resetToState comes from the base handler; the origin reset names SetOriginState as the state
     * to reset to, while the destination reset uses the base handler's resetToEditDestination.
     */
    override fun onResetOrigin(state: State<*>, event: ResetOriginEvent): State<*> =
        resetToState(state, customResetState = SetOriginState::class.java)

    override fun onResetDestination(state: State<*>, event: ResetDestinationEvent): State<*> = resetToEditDestination(state)

    /**
     * The legacy resets act only in an IdleState and return null otherwise, so in any other state
     * the event is left for another handler.
     */
    override fun onLegacyResetPickup(state: State<*>, event: LegacyResetPickupEvent): State<*>? =
        if (state is IdleState<*>) resetToState(state, customResetState = SetOriginState::class.java) else null

    override fun onLegacyResetDropoff(state: State<*>, event: LegacyResetDropoffEvent): State<*>? =
        if (state is IdleState<*>) resetToEditDestination(state) else null

    /**
     * The swap itself only redraws; the state settles when SwapOriginAndDestinationFinishedEvent
     * arrives.
     */
    override fun onSwapOriginAndDestinationClicked(state: State<*>, event: ClickSwapOriginAndDestinationEvent): State<*> = stay(state)

    /**
     * After the swap the state rests on the side it is on, keeping its on-map mode, through
     * restingStateClass.
     */
    override fun onOriginDestinationSwapFinished(state: State<*>, event: SwapOriginAndDestinationFinishedEvent): State<*> =
        moveTo(restingStateClass(state), state)

    /*+=========================+*
     |         The map          |
     *+=========================+*/

    override fun onMapReady(state: State<*>, event: MapReadyEvent): State<*> = when {
        // Compared by exact class, not with is, so only the plain set-origin and set-destination
        // states move the camera on map ready; any subclass, on-map or moving variant stays.
        state.javaClass == SetOriginState::class.java -> moveTo(OriginMapReadyAndMovingState::class.java, state)
        state.javaClass == SetDestinationState::class.java -> moveTo(DestinationMapReadyAndMovingState::class.java, state)
        else -> stay(state)
    }

    /**
     * Dragging the map moves the pin of the side being set; a selected POI is let go.
     */
    override fun onMapMoveStarted(state: State<*>, event: MapMoveStartedEvent): State<*> = when {
        // States outside address selection and states already moving are rebuilt as they are, so a
        // drag does not restart a running move.
        !isAddressSelectionState(state) || isMoving(state) -> stay(state)
        // While a WAV toggle request is pending the drag does not leave the request state, so that
        // state stays until its response or error restores the saved state.
        state is RequestingWavToggleInOriginState || state is RequestingWavToggleInDestinationState ||
            state is RequestingWavToggleInSetOnMapOriginState<*> || state is RequestingWavToggleInSetOnMapDestinationState<*> -> stay(state)
        // Side and on-map mode choose among four dragging states; for example a destination-side
        // state implementing SetOnMapInterface becomes SetOnMapDestinationMapMovingState.
        isOriginSide(state) -> moveTo(if (state is SetOnMapInterface<*>) SetOnMapOriginMapMovingState::class.java else SetOriginMapMovingState::class.java, state)
        else -> moveTo(if (state is SetOnMapInterface<*>) SetOnMapDestinationMapMovingState::class.java else SetDestinationMapMovingState::class.java, state)
    }

    /**
     * Finished and canceled camera moves end the same way through afterMove; only the canceled
     * marker animation differs.
     */
    override fun onMapMoveFinished(state: State<*>, event: MapMoveFinishedEvent): State<*> = afterMove(state)

    override fun onMapMoveCanceled(state: State<*>, event: MapMoveCanceledEvent): State<*> = afterMove(state)

    override fun onMapMoveToDropoffSuggestionFinished(state: State<*>, event: MapMoveToDropoffSuggestionFinishedEvent): State<*> = afterMove(state)

    /**
     * A state that is not moving is rebuilt as it is, so a late finish event after the move has
     * ended does not change the state.
     */
    private fun afterMove(state: State<*>): State<*> =
        if (isMoving(state)) moveTo(stateClassAfterMove(state), state) else stay(state)

    override fun onCurrentLocationButtonClicked(state: State<*>, event: ClickIdleCurrentLocationButtonEvent): State<*> {
        val onMap = state is SetOnMapInterface<*>
        // On-map mode and side pick the target; the first branch returns stay at once for states
        // outside address selection.
        val target = when {
            !isAddressSelectionState(state) -> return stay(state)
            isOriginSide(state) && onMap -> SetOnMapOriginMovingToCurrentLocationState::class.java
            isOriginSide(state) -> SetOriginMovingToCurrentLocationState::class.java
            // Tested before the after-proposal case, so an after-proposal state that is on the map
            // moves to the current location on the map instead.
            onMap -> SetOnMapDestinationMovingToCurrentLocationState::class.java
            // A destination opened after a proposal moves to the origin's current location; that
            // moving state is listed in isOriginSide, so restingStateClass puts it on the origin
            // side when the move ends.
            state is SetDestinationAfterProposalState -> SetDestinationMovingToOriginCurrentLocationState::class.java
            else -> SetDestinationMovingToCurrentLocationState::class.java
        }
        return moveTo(target, state)
    }

    override fun onCameraInZoneChanged(state: State<*>, event: CameraInZoneChangedEvent): State<*> {
        val status = event.payload
        // Only an idle payload records the zone; with any other payload the state is just rebuilt.
        val payload = state.getStatePayload() as? IdleStatePayload ?: return stay(state)
        // The payload is changed in place before the rebuild, so the refreshed views read the new
        // zone; any status other than OutOfPermitted counts as in zone.
        payload.setInZone(status !is OutOfPermitted)
        // The out-of-zone button text comes from OutOfPermitted and is null for every other
        // status, so an in-zone status clears an old text.
        payload.setOutOfZoneText((status as? OutOfPermitted)?.buttonText)
        return stay(state)
    }

    /**
     * Stores the bottom sheet state from the event on an idle payload before the rebuild; with
     * another payload only the rebuild happens.
     */
    override fun onPickupDropoffBottomStateChanged(state: State<*>, event: PickupDropoffBottomStateChangedEvent): State<*> {
        (state.getStatePayload() as? IdleStatePayload)?.bottomSheetState = event.payload
        return stay(state)
    }

    override fun onPickupDropoffBottomStateInit(state: State<*>, event: PickupDropoffBottomStateInitEvent): State<*> = stay(state)

    /*+=========================+*
     |   Markers and the POIs   |
     *+=========================+*/

    /**
     * The map moves to the clicked marker: a POI, a cluster of POIs or a favorite.
     */
    override fun onMapMarkerClicked(state: State<*>, event: ClickMapMarkerEvent): State<*> {
        // Marker clicks outside address selection are ignored by rebuilding the current state.
        if (!isAddressSelectionState(state)) return stay(state)
        val origin = isOriginSide(state)
        val onMap = state is SetOnMapInterface<*>
        // A null marker payload or any other marker type keeps the state through the early return.
        val target = when (event.payload?.markerType) {
            MapMarkerType.POI -> when {
                origin && onMap -> SetOnMapOriginMovingToPoiMarkerState::class.java
                origin -> SetOriginMovingToPoiMarkerState::class.java
                onMap -> SetOnMapDestinationMovingToPoiMarkerState::class.java
                else -> SetDestinationMovingToPoiMarkerState::class.java
            }
            // Clusters and favorites ignore on-map mode and use the plain moving states of their
            // side; only a single POI has on-map variants.
            MapMarkerType.MERGED_POI ->
                if (origin) SetOriginMovingToPoiClusterMarkerState::class.java else SetDestinationMovingToPoiClusterMarkerState::class.java
            MapMarkerType.FAVORITE ->
                if (origin) SetOriginMovingToFavoriteMarkerState::class.java else SetDestinationMovingToFavoriteMarkerState::class.java
            else -> return stay(state)
        }
        return moveTo(target, state)
    }

    /**
     * When the marker animation ends it follows the rules of a camera move: a POI move selects the
     * POI, a cluster or favorite move rests.
     */
    override fun onMapMarkerAnimationFinished(state: State<*>, event: ClickMapMarkerAnimationFinishedEvent): State<*> = afterMove(state)

    /**
     * A canceled animation never selects a POI: a moving state goes straight to the resting state
     * of its side and mode, and any other state is rebuilt.
     */
    override fun onMapMarkerAnimationCanceled(state: State<*>, event: ClickMapMarkerAnimationCanceledEvent): State<*> =
        if (isMoving(state)) moveTo(restingStateClass(state), state) else stay(state)

    /**
     * Skips the map move: the state goes straight to the selected-POI state of its side and mode,
     * the same four targets a finished POI move gives.
     */
    override fun onPoiSelected(state: State<*>, event: PoiSelectedEvent): State<*> {
        if (!isAddressSelectionState(state)) return stay(state)
        val onMap = state is SetOnMapInterface<*>
        val target = if (isOriginSide(state)) {
            if (onMap) OriginOnMapPoiMarkerSelectedState::class.java else OriginPoiMarkerSelectedState::class.java
        } else {
            if (onMap) DestinationOnMapPoiMarkerSelectedState::class.java else DestinationPoiMarkerSelectedState::class.java
        }
        return moveTo(target, state)
    }

    /**
     * Line details open only from the two plain POI-selected states; the on-map selected states
     * and all others stay.
     */
    override fun onShowLineDetailsClicked(state: State<*>, event: ClickShowLineDetailsEvent): State<*> = when (state) {
        is OriginPoiMarkerSelectedState -> moveTo(OriginPoiPublicTransportWithLineDetailsSelectedState::class.java, state)
        is DestinationPoiMarkerSelectedState -> moveTo(DestinationPoiPublicTransportWithLineDetailsSelectedState::class.java, state)
        else -> stay(state)
    }

    /**
     * Closing the line details returns to the plain selected-POI state of the same side.
     */
    override fun onCloseLineDetailsClicked(state: State<*>, event: ClickCloseLineDetailsEvent): State<*> = when (state) {
        is OriginPoiPublicTransportWithLineDetailsSelectedState -> moveTo(OriginPoiMarkerSelectedState::class.java, state)
        is DestinationPoiPublicTransportWithLineDetailsSelectedState -> moveTo(DestinationPoiMarkerSelectedState::class.java, state)
        else -> stay(state)
    }

    /**
     * Dismissing the POI selection returns to the state saved when the marker was clicked.
     */
    override fun onDismissPoiAnimationFinished(state: State<*>, event: ClickDismissPoiSelectionAnimationFinishedEvent): State<*> =
        restore(CLICK_MAP_MARKER_SAVED_STATE_KEY, state)

    /**
     * The canceled and the finished dismiss animation both restore the state saved under the
     * marker-click key, so either way ends in the same state.
     */
    override fun onDismissPoiAnimationCanceled(state: State<*>, event: ClickDismissPoiSelectionAnimationCanceledEvent): State<*> =
        restore(CLICK_MAP_MARKER_SAVED_STATE_KEY, state)

    /**
     * Both dropoff suggestion moves use destination moving states whatever the current state is,
     * with no side or mode check.
     */
    override fun onDropoffSuggestionClicked(state: State<*>, event: DropoffSuggestionClickEvent): State<*> =
        moveTo(SetDestinationMovingToDropoffSuggestionLocationState::class.java, state)

    override fun onDropoffManualSelectionClicked(state: State<*>, event: DropoffSuggestionManualSelectionClickEvent): State<*> =
        moveTo(SetDestinationMovingToDropoffSuggestionManualLocationState::class.java, state)

    /*+=========================+*
     |     Manual selection     |
     *+=========================+*/

    override fun onOriginManualListDialogClosed(state: State<*>, event: ClickManualSelectionOriginListDialogCloseButtonEvent): State<*> = stay(state)

    /**
     * Closing either manual selection list dialog leaves the state as it was.
     */
    override fun onDestinationManualListDialogClosed(state: State<*>, event: ClickManualSelectionDestinationListDialogCloseButtonEvent): State<*> = stay(state)

    /**
     * A whitelist pick always uses the on-map moving state of its side, with no gate on the
     * current state.
     */
    override fun onOriginWhitelistSelected(state: State<*>, event: ClickOriginWhitelistSelectedEvent): State<*> =
        moveTo(SetOnMapOriginMovingToManualSelectionState::class.java, state)

    override fun onDestinationWhitelistSelected(state: State<*>, event: ClickDestinationWhitelistSelectedEvent): State<*> =
        moveTo(SetOnMapDestinationMovingToManualSelectionState::class.java, state)

    /*+=========================+*
     |  Toolbar: payment, persona |
     *+=========================+*/

    private fun paymentHandler(state: State<*>): PaymentStateEventHandler? {
        // The payment, profile and persona events are handled only for an IdleState whose payload
        // provides the core payload; a null here makes each handler return null, leaving the event
        // to another handler.
        val payload = state.getStatePayload() as? CorePayloadProvider ?: return null
        // A new PaymentStateEventHandler is made for each event, bound to the current state and
        // its payload.
        return if (state is IdleState<*>) PaymentStateEventHandler(stateMachine, state, payload) else null
    }

    override fun onPaymentMethodClicked(state: State<*>, event: PaymentMethodClickedEvent): State<*>? =
        paymentHandler(state)?.onPaymentMethodClicked(event)

    override fun onProfileSwitcherClicked(state: State<*>, event: ProfileSwitcherClickedEvent): State<*>? =
        paymentHandler(state)?.onProfileSwitcherClicked(event)

    override fun onChangePersonaRequestSent(state: State<*>, event: ChangePersonaRequestSent): State<*>? =
        paymentHandler(state)?.onChangePersonaRequestSent(event)

    override fun onChangePersonaError(state: State<*>, event: ChangePersonaErrorEvent): State<*>? =
        paymentHandler(state)?.onChangePersonaError(event)

    override fun onPersonaChangeResponse(state: State<*>, event: PersonaChangeResponseEvent): State<*>? =
        paymentHandler(state)?.onPersonaChangeResponse(event)

    /**
     * Sets the persona-changed flag on an idle payload before the rebuild; with another payload
     * only the rebuild happens.
     */
    override fun onActivePersonaChanged(state: State<*>, event: OnActivePersonaChangedEvent): State<*> {
        (state.getStatePayload() as? IdleStatePayload)?.setActivePersonaChanged(true)
        return stay(state)
    }

    /**
     * Built through the state machine itself, with forced notification, so listeners are told even
     * though the class and the payload are unchanged.
     */
    override fun onRefreshViewModelsFromLegacy(state: State<*>, event: RefreshViewModelsFromLegacyEvent): State<*> =
        stateMachine.buildState(State.builder(state.javaClass).setPayload(state.getStatePayload()).setForceNotifyListeners(true))

    /*+=========================+*
     |  Toolbar: the WAV toggle |
     *+=========================+*/

    /**
     * The wheelchair accessible vehicle toggle asks for confirmation first; the state it was
     * clicked in is kept to go on from.
     */
    override fun onToolbarWavButtonClicked(state: State<*>, event: ClickToolbarWavButtonEvent): State<*> {
        // Saved before the dialog state is built, so back, decline, response and error can all
        // restore it by this key.
        save(WAV_TOGGLE_SAVED_STATE_KEY, state)
        return moveTo(WavToggleConfirmationDialogState::class.java, state)
    }

    /**
     * Confirmed: the toggle is requested in the side it was clicked in.
     */
    override fun onPositiveWavConfirmationClicked(state: State<*>, event: ClickPositiveWavConfirmationEvent): State<*> {
        // Read with the non-popping call so the saved state is still there for the response or
        // error restore; with nothing saved the dialog state itself decides the side.
        val saved: State<*> = stateMachine.getSavedPreviousStateByKey(WAV_TOGGLE_SAVED_STATE_KEY) ?: state
        // Side and mode come from the saved state, not the dialog; a saved state on the map that
        // counts as origin side leads to RequestingWavToggleInSetOnMapOriginState.
        val onMap = saved is SetOnMapInterface<*>
        val target = if (isOriginSide(saved)) {
            if (onMap) RequestingWavToggleInSetOnMapOriginState::class.java else RequestingWavToggleInOriginState::class.java
        } else {
            if (onMap) RequestingWavToggleInSetOnMapDestinationState::class.java else RequestingWavToggleInDestinationState::class.java
        }
        // The idle payload is taken from the current dialog state, not from the saved state.
        return moveTo(target, state)
    }

    /**
     * Declining restores the saved state, so no request state is entered.
     */
    override fun onNegativeWavConfirmationClicked(state: State<*>, event: ClickNegativeWavConfirmationEvent): State<*> =
        restore(WAV_TOGGLE_SAVED_STATE_KEY, state)

    /**
     * The toggle was updated: back to the state it was clicked in.
     */
    override fun onWavToggleUpdateResponse(state: State<*>, event: WavToggleUpdateResponseEvent): State<*> =
        restore(WAV_TOGGLE_SAVED_STATE_KEY, state)

    /**
     * The update failed: back to the state it was clicked in, with the error shown.
     */
    override fun onWavToggleUpdateError(state: State<*>, event: WavToggleUpdateErrorEvent): State<*> {
        // The alert goes on the payload of the restored state, so the message shows over the
        // address state; a restored payload that is not an idle payload gets no alert, and the
        // message may be null.
        val newState = restore(WAV_TOGGLE_SAVED_STATE_KEY, state)
        (newState.getStatePayload() as? IdleStatePayload)?.alertDialogPayload =
            AlertDialogPayload.Builder().setMessage(event.payload?.message).build()
        return newState
    }

    /*+=========================+*
     |      Idle dialogs        |
     *+=========================+*/

    override fun onLocationButtonGpsOffClicked(state: State<*>, event: ClickIdleLocationButtonWithGpsTurnedOffEvent): State<*> {
        // Same save-then-dialog order as the WAV toggle, with its own key so the two dialogs do
        // not overwrite each other's saved state.
        save(LOCATION_SERVICES_DIALOG_SAVED_STATE_KEY, state)
        return moveTo(IdleEnableLocationServicesDialogState::class.java, state)
    }

    /**
     * Both answers return to the saved state; the choice itself is not acted on here.
     */
    override fun onLocationServicesDialogPositiveClicked(state: State<*>, event: ClickIdleEnableLocationServicesDialogPositiveEvent): State<*> =
        restore(LOCATION_SERVICES_DIALOG_SAVED_STATE_KEY, state)

    override fun onLocationServicesDialogNegativeClicked(state: State<*>, event: ClickIdleEnableLocationServicesDialogNegativeEvent): State<*> =
        restore(LOCATION_SERVICES_DIALOG_SAVED_STATE_KEY, state)

    /**
     * The state the error came in is kept under its own key for the dialog's OK button and for
     * back.
     */
    override fun onHomeTimeslotsError(state: State<*>, event: HomeTimeslotsErrorEvent): State<*> {
        save(HOME_TIMESLOTS_ERROR_SAVED_STATE_KEY, state)
        return moveTo(HomeTimeslotsErrorDialogState::class.java, state)
    }

    override fun onHomeTimeslotsErrorDialogOkClicked(state: State<*>, event: ClickHomeTimeslotsErrorDialogOkEvent): State<*> =
        restore(HOME_TIMESLOTS_ERROR_SAVED_STATE_KEY, state)

    /*+=========================+*
     | Email verification refresh |
     *+=========================+*/

    override fun onRefreshEmailVerificationClicked(state: State<*>, event: ClickRefreshEmailVerificationEvent): State<*> {
        // Refresh requests outside address selection only rebuild the current state.
        if (!isAddressSelectionState(state)) return stay(state)
        val onMap = state is SetOnMapInterface<*>
        // Four refresh states by side and mode; the finish handler later rests from the refresh
        // state itself through restingStateClass, not from a saved state.
        val target = if (isOriginSide(state)) {
            if (onMap) RefreshEmailVerificationSetOnMapOriginState::class.java else RefreshEmailVerificationSetOriginState::class.java
        } else {
            if (onMap) RefreshEmailVerificationSetOnMapDestinationState::class.java else RefreshEmailVerificationSetDestinationState::class.java
        }
        return moveTo(target, state)
    }

    override fun onRefreshEmailVerificationFinished(state: State<*>, event: ClickRefreshEmailVerificationFinishedEvent): State<*> =
        moveTo(restingStateClass(state), state)

    /*+=========================+*
     |  Booking flow migration  |
     *+=========================+*/

    /**
     * The booking flow saved the rider's selections (BookingFlowSaver): from the booking flow the
     * ride (with the schedule saved, if any) is validated, and so it is again after a refused
     * validation when another timeslot was picked; elsewhere the trip state is kept.
     */
    override fun onLegacyMigrationCompleteEvent(state: State<*>, event: BookingSelectionsEvent): State<*> =
        if (state is PrescheduleFlowState || state is RequestingValidatePrescheduledRideState) {
            // The validation payload combines the preschedule state's payload with the ride
            // schedule and the selected timeslot method, read from their repositories at the
            // moment the event arrives.
            buildState(
                RequestingValidatePrescheduledRideState::class.java,
                RequestingValidatePrescheduledRideStatePayload(
                    (state as PrescheduleState<*>).getStatePayload(),
                    RideScheduleRepository.getInstance().getRideSchedule(),
                    PreschedulingTimeslotsRepository.getInstance().selectedTimeslotMethod,
                ),
            )
        } else {
            // In any other state the saved selections only rebuild the current state.
            stay(state)
        }

    /**
     * The booking flow was aborted: back to the address state kept when the destination was set.
     */
    override fun onLegacyMigrationEvent(state: State<*>, event: NoPayloadEvent): State<*> = returnToSavedAddressState(state)

    /**
     * The keys passed to save and restore; each dialog or selection has its own, so saved states
     * do not overwrite one another.
     */
    companion object {
        /**
         * The state before a map marker click, saved by MapCameraController under this key.
         */
        const val CLICK_MAP_MARKER_SAVED_STATE_KEY =
            "via.rider.statemachine.eventhandlers.IdleEventHandler.CLICK_MAP_MARKER_SAVED_STATE_KEY"

        /**
         * The key BaseIdleEventHandler.returnToSavedAddressState reads.
         */
        const val CLICK_SET_ADDRESS_BEFORE_PROPOSAL_STATE_KEY = "CLICK_SET_ADDRESS_BEFORE_PROPOSAL_STATE_KEY"

        // Written by onToolbarWavButtonClicked and read by the back, confirm, decline, response
        // and error handlers.
        const val WAV_TOGGLE_SAVED_STATE_KEY =
            "via.rider.statemachine.eventhandlers.IdleEventHandler.WAV_TOGGLE_SAVED_STATE_KEY"

        // Written by onLocationButtonGpsOffClicked and read by back and both dialog buttons.
        const val LOCATION_SERVICES_DIALOG_SAVED_STATE_KEY =
            "via.rider.statemachine.eventhandlers.IdleEventHandler.LOCATION_SERVICES_DIALOG_SAVED_STATE_KEY"

        // Written by onHomeTimeslotsError and read by back and the dialog's OK button.
        const val HOME_TIMESLOTS_ERROR_SAVED_STATE_KEY =
            "via.rider.statemachine.eventhandlers.IdleEventHandler.HOME_TIMESLOTS_ERROR_SAVED_STATE_KEY"
    }
}
