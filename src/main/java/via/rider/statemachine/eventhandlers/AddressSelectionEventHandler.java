/*
 * Routes address-selection state-machine events to one abstract callback per event type.
 * getHandledEvents advertises the accepted event classes. handleEvent runs verifyRequiredState,
 * then compares the event's exact runtime class with each advertised class in turn and passes the
 * current State and the cast event to the matching callback. The callback's State is returned
 * unchanged, and an event matching no branch yields null. The advertised list, the dispatch chain
 * and the abstract callbacks each cover the same 80 event classes in the same order, so adding an
 * event means touching all three places.
 */
package via.rider.statemachine.eventhandlers;

import java.util.Arrays;
import java.util.List;

import via.rider.features.booking_flow.usecases.statemachine.migration.BookingSelectionsEvent;
import via.rider.features.booking_flow.usecases.statemachine.migration.NoPayloadEvent;
import via.rider.statemachine.events.activity.ClickActivityBackButtonEvent;
import via.rider.statemachine.events.idle.AddressPlaceDetailsResponseEvent;
import via.rider.statemachine.events.idle.CameraInZoneChangedEvent;
import via.rider.statemachine.events.idle.ClickClearDestinationAddressInputEvent;
import via.rider.statemachine.events.idle.ClickClearOriginAddressInputEvent;
import via.rider.statemachine.events.idle.ClickDestinationAddressBubbleViewEvent;
import via.rider.statemachine.events.idle.ClickDestinationAddressViewEvent;
import via.rider.statemachine.events.idle.ClickDestinationOutOfZoneButtonEvent;
import via.rider.statemachine.events.idle.ClickDestinationSuggestionEvent;
import via.rider.statemachine.events.idle.ClickDestinationWhitelistSelectedEvent;
import via.rider.statemachine.events.idle.ClickIdleCurrentLocationButtonEvent;
import via.rider.statemachine.events.idle.ClickIdleEnableLocationServicesDialogNegativeEvent;
import via.rider.statemachine.events.idle.ClickIdleEnableLocationServicesDialogPositiveEvent;
import via.rider.statemachine.events.idle.ClickIdleLocationButtonWithGpsTurnedOffEvent;
import via.rider.statemachine.events.idle.ClickManualSelectionDestinationListDialogCloseButtonEvent;
import via.rider.statemachine.events.idle.ClickManualSelectionOriginListDialogCloseButtonEvent;
import via.rider.statemachine.events.idle.ClickOriginAddressBubbleViewEvent;
import via.rider.statemachine.events.idle.ClickOriginAddressViewEvent;
import via.rider.statemachine.events.idle.ClickOriginOutOfZoneButtonEvent;
import via.rider.statemachine.events.idle.ClickOriginSuggestionEvent;
import via.rider.statemachine.events.idle.ClickOriginWhitelistSelectedEvent;
import via.rider.statemachine.events.idle.ClickRefreshEmailVerificationEvent;
import via.rider.statemachine.events.idle.ClickRefreshEmailVerificationFinishedEvent;
import via.rider.statemachine.events.idle.ClickSearchDestinationAddressViewEvent;
import via.rider.statemachine.events.idle.ClickSetDestinationEvent;
import via.rider.statemachine.events.idle.ClickSetOnMapEvent;
import via.rider.statemachine.events.idle.ClickSetOriginEvent;
import via.rider.statemachine.events.idle.ClickSwapOriginAndDestinationEvent;
import via.rider.statemachine.events.idle.DestinationAddressInputEditedEvent;
import via.rider.statemachine.events.idle.DestinationAddressSuggestionsResponseEvent;
import via.rider.statemachine.events.idle.DestinationGeocodeAddressResponseEvent;
import via.rider.statemachine.events.idle.DestinationSuggestionsWithDetailsEvent;
import via.rider.statemachine.events.idle.DropoffSuggestionClickEvent;
import via.rider.statemachine.events.idle.DropoffSuggestionManualSelectionClickEvent;
import via.rider.statemachine.events.idle.HomeTimeslotsErrorEvent;
import via.rider.statemachine.events.idle.MapMoveToDropoffSuggestionFinishedEvent;
import via.rider.statemachine.events.idle.NewPoiPageEvent;
import via.rider.statemachine.events.idle.OriginAddressInputEditedEvent;
import via.rider.statemachine.events.idle.OriginAddressResponseEvent;
import via.rider.statemachine.events.idle.OriginAddressSuggestionsResponseEvent;
import via.rider.statemachine.events.idle.OriginSuggestionsWithDetailsEvent;
import via.rider.statemachine.events.idle.PickupDropoffBottomStateChangedEvent;
import via.rider.statemachine.events.idle.PickupDropoffBottomStateInitEvent;
import via.rider.statemachine.events.idle.PoiSelectedEvent;
import via.rider.statemachine.events.idle.ResetDestinationEvent;
import via.rider.statemachine.events.idle.ResetOriginEvent;
import via.rider.statemachine.events.idle.ShowOriginManualSelectionBeforeProposalEvent;
import via.rider.statemachine.events.idle.SwapOriginAndDestinationFinishedEvent;
import via.rider.statemachine.events.idle.UpdatedPermittedAreasAfterClickToEditOriginAddressEvent;
import via.rider.statemachine.events.idle.UpdatedPermittedAreasAfterSelectedOriginAddressSuggestionEvent;
import via.rider.statemachine.events.idle.UpdatedPermittedAreasInEditOriginAddressEvent;
import via.rider.statemachine.events.legacy.LegacyResetDropoffEvent;
import via.rider.statemachine.events.legacy.LegacyResetPickupEvent;
import via.rider.statemachine.events.legacy.OnActivePersonaChangedEvent;
import via.rider.statemachine.events.legacy.RefreshViewModelsFromLegacyEvent;
import via.rider.statemachine.events.map.ClickCloseLineDetailsEvent;
import via.rider.statemachine.events.map.ClickDismissPoiSelectionAnimationCanceledEvent;
import via.rider.statemachine.events.map.ClickDismissPoiSelectionAnimationFinishedEvent;
import via.rider.statemachine.events.map.ClickMapMarkerAnimationCanceledEvent;
import via.rider.statemachine.events.map.ClickMapMarkerAnimationFinishedEvent;
import via.rider.statemachine.events.map.ClickMapMarkerEvent;
import via.rider.statemachine.events.map.ClickShowLineDetailsEvent;
import via.rider.statemachine.events.map.MapMoveCanceledEvent;
import via.rider.statemachine.events.map.MapMoveFinishedEvent;
import via.rider.statemachine.events.map.MapMoveStartedEvent;
import via.rider.statemachine.events.map.MapReadyEvent;
import via.rider.statemachine.events.proposal.preschedule.DestinationAddressPlaceDetailsRequestSentEvent;
import via.rider.statemachine.events.proposal.preschedule.error.ClickHomeTimeslotsErrorDialogOkEvent;
import via.rider.statemachine.events.toolbar.ChangePersonaErrorEvent;
import via.rider.statemachine.events.toolbar.ChangePersonaRequestSent;
import via.rider.statemachine.events.toolbar.ClickNegativeWavConfirmationEvent;
import via.rider.statemachine.events.toolbar.ClickPositiveWavConfirmationEvent;
import via.rider.statemachine.events.toolbar.ClickToolbarWavButtonEvent;
import via.rider.statemachine.events.toolbar.PaymentMethodClickedEvent;
import via.rider.statemachine.events.toolbar.PersonaChangeResponseEvent;
import via.rider.statemachine.events.toolbar.ProfileSwitcherClickedEvent;
import via.rider.statemachine.events.toolbar.WavToggleUpdateErrorEvent;
import via.rider.statemachine.events.toolbar.WavToggleUpdateResponseEvent;
import via.statemachine.Event;
import via.statemachine.State;
import via.statemachine.interfaces.IEventHandler;

/**
 * None of the callbacks below has a default body, so every implementing class must supply all of
 * them, even for events it only passes through. The two default methods supply the shared
 * registration and dispatch.
 */
public interface AddressSelectionEventHandler extends IEventHandler {

    /**
     * Each call builds a new fixed-size list through Arrays.asList. Callers may read or replace
     * elements, but adding or removing throws UnsupportedOperationException. Any class added here
     * also needs a branch in handleEvent, or an event of that class reaching handleEvent falls
     * through to the null return.
     */
    @Override
    default List<Class<? extends Event>> getHandledEvents() {
        // handleEvent compares these class literals by exact equality, so listing a superclass
        // would not make its subclasses dispatch. Classes come from several event packages
        // (activity, idle, map, toolbar, legacy, proposal preschedule and the booking-flow
        // migration package). The order matches the branch order in handleEvent one for one, which
        // makes the two easy to check side by side.
        return Arrays.asList(ClickActivityBackButtonEvent.class,
                OriginSuggestionsWithDetailsEvent.class,
                DestinationSuggestionsWithDetailsEvent.class,
                ClickOriginSuggestionEvent.class,
                ClickDestinationSuggestionEvent.class,
                ClickSetOriginEvent.class,
                ClickOriginAddressViewEvent.class,
                ClickDestinationAddressViewEvent.class,
                MapMoveStartedEvent.class,
                MapMoveFinishedEvent.class,
                MapMoveCanceledEvent.class,
                ResetOriginEvent.class,
                ResetDestinationEvent.class,
                ClickClearOriginAddressInputEvent.class,
                OriginAddressSuggestionsResponseEvent.class,
                DestinationAddressSuggestionsResponseEvent.class,
                ClickClearDestinationAddressInputEvent.class,
                OriginAddressInputEditedEvent.class,
                DestinationAddressInputEditedEvent.class,
                OriginAddressResponseEvent.class,
                DestinationGeocodeAddressResponseEvent.class,
                PaymentMethodClickedEvent.class,
                ProfileSwitcherClickedEvent.class,
                ChangePersonaRequestSent.class,
                ChangePersonaErrorEvent.class,
                PersonaChangeResponseEvent.class,
                MapReadyEvent.class,
                ClickIdleCurrentLocationButtonEvent.class,
                CameraInZoneChangedEvent.class,
                HomeTimeslotsErrorEvent.class,
                ClickManualSelectionOriginListDialogCloseButtonEvent.class,
                ClickOriginWhitelistSelectedEvent.class,
                ClickSetDestinationEvent.class,
                ClickManualSelectionDestinationListDialogCloseButtonEvent.class,
                ClickDestinationWhitelistSelectedEvent.class,
                ClickMapMarkerAnimationFinishedEvent.class,
                ClickMapMarkerAnimationCanceledEvent.class,
                PoiSelectedEvent.class,
                DropoffSuggestionClickEvent.class,
                DropoffSuggestionManualSelectionClickEvent.class,
                MapMoveToDropoffSuggestionFinishedEvent.class,
                ClickMapMarkerEvent.class,
                PickupDropoffBottomStateChangedEvent.class,
                ClickSetOnMapEvent.class,
                DestinationAddressPlaceDetailsRequestSentEvent.class,
                AddressPlaceDetailsResponseEvent.class,
                ClickOriginAddressBubbleViewEvent.class,
                ClickDestinationAddressBubbleViewEvent.class,
                ClickSwapOriginAndDestinationEvent.class,
                SwapOriginAndDestinationFinishedEvent.class,
                OnActivePersonaChangedEvent.class,
                ClickOriginOutOfZoneButtonEvent.class,
                ClickDestinationOutOfZoneButtonEvent.class,
                ClickToolbarWavButtonEvent.class,
                ClickPositiveWavConfirmationEvent.class,
                ClickNegativeWavConfirmationEvent.class,
                WavToggleUpdateResponseEvent.class,
                WavToggleUpdateErrorEvent.class,
                ClickIdleLocationButtonWithGpsTurnedOffEvent.class,
                ClickIdleEnableLocationServicesDialogPositiveEvent.class,
                ClickHomeTimeslotsErrorDialogOkEvent.class,
                ClickIdleEnableLocationServicesDialogNegativeEvent.class,
                PickupDropoffBottomStateInitEvent.class,
                ClickDismissPoiSelectionAnimationFinishedEvent.class,
                ClickDismissPoiSelectionAnimationCanceledEvent.class,
                ShowOriginManualSelectionBeforeProposalEvent.class,
                UpdatedPermittedAreasInEditOriginAddressEvent.class,
                UpdatedPermittedAreasAfterSelectedOriginAddressSuggestionEvent.class,
                UpdatedPermittedAreasAfterClickToEditOriginAddressEvent.class,
                ClickRefreshEmailVerificationEvent.class,
                ClickRefreshEmailVerificationFinishedEvent.class,
                ClickSearchDestinationAddressViewEvent.class,
                RefreshViewModelsFromLegacyEvent.class,
                ClickShowLineDetailsEvent.class,
                ClickCloseLineDetailsEvent.class,
                LegacyResetDropoffEvent.class,
                LegacyResetPickupEvent.class,
                NewPoiPageEvent.class,
                BookingSelectionsEvent.class,
                NoPayloadEvent.class
        );
    }

    /**
     * Finds the handler through a linear chain of exact-class tests, and each branch returns as
     * soon as it matches, so at most one callback runs per event. Every literal is a different
     * class, so reordering the branches changes only how many comparisons come before a match, not
     * which callback runs. Example: a MapMoveFinishedEvent fails the first nine tests and reaches
     * onMapMoveFinished at the tenth.
     */
    @Override
    default State handleEvent(State state, Event event) {
        // Runs before any class test, so its check applies to every event, including one that
        // later matches no branch and returns null. If it returns normally for a null event, the
        // first getClass() call below throws NullPointerException.
        verifyRequiredState(state, event);

        // Comparing Class objects with equals instead of using instanceof means a subclass of
        // ClickActivityBackButtonEvent does not match here. Such a subclass falls through to null
        // unless it has its own branch. The cast that follows cannot fail, because the runtime
        // class was just shown to be exactly the target type, and the same holds for every branch
        // below.
        if (ClickActivityBackButtonEvent.class.equals(event.getClass())) {
            return onActivityBackButtonClicked(state, (ClickActivityBackButtonEvent) event);
        }
        if (OriginSuggestionsWithDetailsEvent.class.equals(event.getClass())) {
            return onOriginSuggestionsWithDetails(state, (OriginSuggestionsWithDetailsEvent) event);
        }
        if (DestinationSuggestionsWithDetailsEvent.class.equals(event.getClass())) {
            return onDestinationSuggestionsWithDetails(state, (DestinationSuggestionsWithDetailsEvent) event);
        }
        if (ClickOriginSuggestionEvent.class.equals(event.getClass())) {
            return onOriginSuggestionClicked(state, (ClickOriginSuggestionEvent) event);
        }
        if (ClickDestinationSuggestionEvent.class.equals(event.getClass())) {
            return onDestinationSuggestionClicked(state, (ClickDestinationSuggestionEvent) event);
        }
        if (ClickSetOriginEvent.class.equals(event.getClass())) {
            return onSetOriginClicked(state, (ClickSetOriginEvent) event);
        }
        if (ClickOriginAddressViewEvent.class.equals(event.getClass())) {
            return onOriginAddressViewClicked(state, (ClickOriginAddressViewEvent) event);
        }
        if (ClickDestinationAddressViewEvent.class.equals(event.getClass())) {
            return onDestinationAddressViewClicked(state, (ClickDestinationAddressViewEvent) event);
        }
        // Started, finished and canceled map moves are three unrelated classes with three
        // callbacks. Nothing in this dispatch ties a start to its later finish or cancel, so any
        // such pairing has to be carried in the State the callbacks return.
        if (MapMoveStartedEvent.class.equals(event.getClass())) {
            return onMapMoveStarted(state, (MapMoveStartedEvent) event);
        }
        if (MapMoveFinishedEvent.class.equals(event.getClass())) {
            return onMapMoveFinished(state, (MapMoveFinishedEvent) event);
        }
        if (MapMoveCanceledEvent.class.equals(event.getClass())) {
            return onMapMoveCanceled(state, (MapMoveCanceledEvent) event);
        }
        if (ResetOriginEvent.class.equals(event.getClass())) {
            return onResetOrigin(state, (ResetOriginEvent) event);
        }
        if (ResetDestinationEvent.class.equals(event.getClass())) {
            return onResetDestination(state, (ResetDestinationEvent) event);
        }
        if (ClickClearOriginAddressInputEvent.class.equals(event.getClass())) {
            return onClearOriginAddressInputClicked(state, (ClickClearOriginAddressInputEvent) event);
        }
        // Origin and destination suggestion responses are distinct classes, so a response for one
        // side can never reach the other side's callback through this chain.
        if (OriginAddressSuggestionsResponseEvent.class.equals(event.getClass())) {
            return onOriginSuggestionsResponse(state, (OriginAddressSuggestionsResponseEvent) event);
        }
        if (DestinationAddressSuggestionsResponseEvent.class.equals(event.getClass())) {
            return onDestinationSuggestionsResponse(state, (DestinationAddressSuggestionsResponseEvent) event);
        }
        if (ClickClearDestinationAddressInputEvent.class.equals(event.getClass())) {
            return onClearDestinationAddressInputClicked(state, (ClickClearDestinationAddressInputEvent) event);
        }
        if (OriginAddressInputEditedEvent.class.equals(event.getClass())) {
            return onOriginAddressInputEdited(state, (OriginAddressInputEditedEvent) event);
        }
        if (DestinationAddressInputEditedEvent.class.equals(event.getClass())) {
            return onDestinationAddressInputEdited(state, (DestinationAddressInputEditedEvent) event);
        }
        if (OriginAddressResponseEvent.class.equals(event.getClass())) {
            return onOriginAddressResponse(state, (OriginAddressResponseEvent) event);
        }
        // The origin response arrives as OriginAddressResponseEvent two branches up, while the
        // destination counterpart is this geocode-named class. The two are not interchangeable,
        // and each reaches only its own callback.
        if (DestinationGeocodeAddressResponseEvent.class.equals(event.getClass())) {
            return onDestinationGeocodeResponse(state, (DestinationGeocodeAddressResponseEvent) event);
        }
        if (PaymentMethodClickedEvent.class.equals(event.getClass())) {
            return onPaymentMethodClicked(state, (PaymentMethodClickedEvent) event);
        }
        if (ProfileSwitcherClickedEvent.class.equals(event.getClass())) {
            return onProfileSwitcherClicked(state, (ProfileSwitcherClickedEvent) event);
        }
        // ChangePersonaRequestSent lacks the Event suffix but is matched like every other class.
        // It and the error and response branches after it each get a separate callback.
        if (ChangePersonaRequestSent.class.equals(event.getClass())) {
            return onChangePersonaRequestSent(state, (ChangePersonaRequestSent) event);
        }
        if (ChangePersonaErrorEvent.class.equals(event.getClass())) {
            return onChangePersonaError(state, (ChangePersonaErrorEvent) event);
        }
        if (PersonaChangeResponseEvent.class.equals(event.getClass())) {
            return onPersonaChangeResponse(state, (PersonaChangeResponseEvent) event);
        }
        if (MapReadyEvent.class.equals(event.getClass())) {
            return onMapReady(state, (MapReadyEvent) event);
        }
        if (ClickIdleCurrentLocationButtonEvent.class.equals(event.getClass())) {
            return onCurrentLocationButtonClicked(state, (ClickIdleCurrentLocationButtonEvent) event);
        }
        if (CameraInZoneChangedEvent.class.equals(event.getClass())) {
            return onCameraInZoneChanged(state, (CameraInZoneChangedEvent) event);
        }
        if (HomeTimeslotsErrorEvent.class.equals(event.getClass())) {
            return onHomeTimeslotsError(state, (HomeTimeslotsErrorEvent) event);
        }
        // The origin and destination manual-selection close and whitelist events are four separate
        // classes spread across the chain, each with its own callback. The origin pair comes
        // first, then ClickSetDestinationEvent, then the destination pair.
        if (ClickManualSelectionOriginListDialogCloseButtonEvent.class.equals(event.getClass())) {
            return onOriginManualListDialogClosed(state, (ClickManualSelectionOriginListDialogCloseButtonEvent) event);
        }
        if (ClickOriginWhitelistSelectedEvent.class.equals(event.getClass())) {
            return onOriginWhitelistSelected(state, (ClickOriginWhitelistSelectedEvent) event);
        }
        if (ClickSetDestinationEvent.class.equals(event.getClass())) {
            return onSetDestinationClicked(state, (ClickSetDestinationEvent) event);
        }
        if (ClickManualSelectionDestinationListDialogCloseButtonEvent.class.equals(event.getClass())) {
            return onDestinationManualListDialogClosed(state, (ClickManualSelectionDestinationListDialogCloseButtonEvent) event);
        }
        if (ClickDestinationWhitelistSelectedEvent.class.equals(event.getClass())) {
            return onDestinationWhitelistSelected(state, (ClickDestinationWhitelistSelectedEvent) event);
        }
        if (ClickMapMarkerAnimationFinishedEvent.class.equals(event.getClass())) {
            return onMapMarkerAnimationFinished(state, (ClickMapMarkerAnimationFinishedEvent) event);
        }
        if (ClickMapMarkerAnimationCanceledEvent.class.equals(event.getClass())) {
            return onMapMarkerAnimationCanceled(state, (ClickMapMarkerAnimationCanceledEvent) event);
        }
        if (PoiSelectedEvent.class.equals(event.getClass())) {
            return onPoiSelected(state, (PoiSelectedEvent) event);
        }
        if (DropoffSuggestionClickEvent.class.equals(event.getClass())) {
            return onDropoffSuggestionClicked(state, (DropoffSuggestionClickEvent) event);
        }
        if (DropoffSuggestionManualSelectionClickEvent.class.equals(event.getClass())) {
            return onDropoffManualSelectionClicked(state, (DropoffSuggestionManualSelectionClickEvent) event);
        }
        if (MapMoveToDropoffSuggestionFinishedEvent.class.equals(event.getClass())) {
            return onMapMoveToDropoffSuggestionFinished(state, (MapMoveToDropoffSuggestionFinishedEvent) event);
        }
        if (ClickMapMarkerEvent.class.equals(event.getClass())) {
            return onMapMarkerClicked(state, (ClickMapMarkerEvent) event);
        }
        if (PickupDropoffBottomStateChangedEvent.class.equals(event.getClass())) {
            return onPickupDropoffBottomStateChanged(state, (PickupDropoffBottomStateChangedEvent) event);
        }
        if (ClickSetOnMapEvent.class.equals(event.getClass())) {
            return onSetOnMapClicked(state, (ClickSetOnMapEvent) event);
        }
        // This request-sent class is imported from the proposal preschedule package rather than
        // the idle package, yet it dispatches here like the rest. The response branch right after
        // it uses one AddressPlaceDetailsResponseEvent class, with no origin or destination
        // variant in this chain.
        if (DestinationAddressPlaceDetailsRequestSentEvent.class.equals(event.getClass())) {
            return onDestinationPlaceDetailsRequestSent(state, (DestinationAddressPlaceDetailsRequestSentEvent) event);
        }
        if (AddressPlaceDetailsResponseEvent.class.equals(event.getClass())) {
            return onAddressPlaceDetailsResponse(state, (AddressPlaceDetailsResponseEvent) event);
        }
        if (ClickOriginAddressBubbleViewEvent.class.equals(event.getClass())) {
            return onOriginAddressBubbleClicked(state, (ClickOriginAddressBubbleViewEvent) event);
        }
        if (ClickDestinationAddressBubbleViewEvent.class.equals(event.getClass())) {
            return onDestinationAddressBubbleClicked(state, (ClickDestinationAddressBubbleViewEvent) event);
        }
        // The swap click and the swap-finished event are handled by different callbacks. Any state
        // needed between the two has to travel in the State returned from the first.
        if (ClickSwapOriginAndDestinationEvent.class.equals(event.getClass())) {
            return onSwapOriginAndDestinationClicked(state, (ClickSwapOriginAndDestinationEvent) event);
        }
        if (SwapOriginAndDestinationFinishedEvent.class.equals(event.getClass())) {
            return onOriginDestinationSwapFinished(state, (SwapOriginAndDestinationFinishedEvent) event);
        }
        if (OnActivePersonaChangedEvent.class.equals(event.getClass())) {
            return onActivePersonaChanged(state, (OnActivePersonaChangedEvent) event);
        }
        if (ClickOriginOutOfZoneButtonEvent.class.equals(event.getClass())) {
            return onOriginOutOfZoneButtonClicked(state, (ClickOriginOutOfZoneButtonEvent) event);
        }
        if (ClickDestinationOutOfZoneButtonEvent.class.equals(event.getClass())) {
            return onDestinationOutOfZoneButtonClicked(state, (ClickDestinationOutOfZoneButtonEvent) event);
        }
        // The toolbar WAV button, the positive and negative confirmations, and the update response
        // and error are five distinct classes, each routed to its own callback with no shared
        // branch.
        if (ClickToolbarWavButtonEvent.class.equals(event.getClass())) {
            return onToolbarWavButtonClicked(state, (ClickToolbarWavButtonEvent) event);
        }
        if (ClickPositiveWavConfirmationEvent.class.equals(event.getClass())) {
            return onPositiveWavConfirmationClicked(state, (ClickPositiveWavConfirmationEvent) event);
        }
        if (ClickNegativeWavConfirmationEvent.class.equals(event.getClass())) {
            return onNegativeWavConfirmationClicked(state, (ClickNegativeWavConfirmationEvent) event);
        }
        if (WavToggleUpdateResponseEvent.class.equals(event.getClass())) {
            return onWavToggleUpdateResponse(state, (WavToggleUpdateResponseEvent) event);
        }
        if (WavToggleUpdateErrorEvent.class.equals(event.getClass())) {
            return onWavToggleUpdateError(state, (WavToggleUpdateErrorEvent) event);
        }
        if (ClickIdleLocationButtonWithGpsTurnedOffEvent.class.equals(event.getClass())) {
            return onLocationButtonGpsOffClicked(state, (ClickIdleLocationButtonWithGpsTurnedOffEvent) event);
        }
        if (ClickIdleEnableLocationServicesDialogPositiveEvent.class.equals(event.getClass())) {
            return onLocationServicesDialogPositiveClicked(state, (ClickIdleEnableLocationServicesDialogPositiveEvent) event);
        }
        // Sits between the two location-services dialog branches. The class tests exclude one
        // another, so its position only affects how many comparisons run before it.
        if (ClickHomeTimeslotsErrorDialogOkEvent.class.equals(event.getClass())) {
            return onHomeTimeslotsErrorDialogOkClicked(state, (ClickHomeTimeslotsErrorDialogOkEvent) event);
        }
        if (ClickIdleEnableLocationServicesDialogNegativeEvent.class.equals(event.getClass())) {
            return onLocationServicesDialogNegativeClicked(state, (ClickIdleEnableLocationServicesDialogNegativeEvent) event);
        }
        if (PickupDropoffBottomStateInitEvent.class.equals(event.getClass())) {
            return onPickupDropoffBottomStateInit(state, (PickupDropoffBottomStateInitEvent) event);
        }
        if (ClickDismissPoiSelectionAnimationFinishedEvent.class.equals(event.getClass())) {
            return onDismissPoiAnimationFinished(state, (ClickDismissPoiSelectionAnimationFinishedEvent) event);
        }
        if (ClickDismissPoiSelectionAnimationCanceledEvent.class.equals(event.getClass())) {
            return onDismissPoiAnimationCanceled(state, (ClickDismissPoiSelectionAnimationCanceledEvent) event);
        }
        if (ShowOriginManualSelectionBeforeProposalEvent.class.equals(event.getClass())) {
            return onShowOriginManualSelectionBeforeProposal(state, (ShowOriginManualSelectionBeforeProposalEvent) event);
        }
        // The three permitted-area update events are separate classes, so each reaches a different
        // callback even though all three come from the idle package.
        if (UpdatedPermittedAreasInEditOriginAddressEvent.class.equals(event.getClass())) {
            return onPermittedAreasInEditOriginAddress(state, (UpdatedPermittedAreasInEditOriginAddressEvent) event);
        }
        if (UpdatedPermittedAreasAfterSelectedOriginAddressSuggestionEvent.class.equals(event.getClass())) {
            return onPermittedAreasAfterOriginSuggestionSelected(state, (UpdatedPermittedAreasAfterSelectedOriginAddressSuggestionEvent) event);
        }
        if (UpdatedPermittedAreasAfterClickToEditOriginAddressEvent.class.equals(event.getClass())) {
            return onPermittedAreasAfterEditOriginClick(state, (UpdatedPermittedAreasAfterClickToEditOriginAddressEvent) event);
        }
        if (ClickRefreshEmailVerificationEvent.class.equals(event.getClass())) {
            return onRefreshEmailVerificationClicked(state, (ClickRefreshEmailVerificationEvent) event);
        }
        if (ClickRefreshEmailVerificationFinishedEvent.class.equals(event.getClass())) {
            return onRefreshEmailVerificationFinished(state, (ClickRefreshEmailVerificationFinishedEvent) event);
        }
        if (ClickSearchDestinationAddressViewEvent.class.equals(event.getClass())) {
            return onSearchDestinationAddressViewClicked(state, (ClickSearchDestinationAddressViewEvent) event);
        }
        // RefreshViewModelsFromLegacyEvent, the two legacy reset events and
        // OnActivePersonaChangedEvent are the classes imported from the legacy package. Each is
        // dispatched by the same exact-class rule as the rest.
        if (RefreshViewModelsFromLegacyEvent.class.equals(event.getClass())) {
            return onRefreshViewModelsFromLegacy(state, (RefreshViewModelsFromLegacyEvent) event);
        }
        if (ClickShowLineDetailsEvent.class.equals(event.getClass())) {
            return onShowLineDetailsClicked(state, (ClickShowLineDetailsEvent) event);
        }
        if (ClickCloseLineDetailsEvent.class.equals(event.getClass())) {
            return onCloseLineDetailsClicked(state, (ClickCloseLineDetailsEvent) event);
        }
        if (LegacyResetDropoffEvent.class.equals(event.getClass())) {
            return onLegacyResetDropoff(state, (LegacyResetDropoffEvent) event);
        }
        if (LegacyResetPickupEvent.class.equals(event.getClass())) {
            return onLegacyResetPickup(state, (LegacyResetPickupEvent) event);
        }
        if (NewPoiPageEvent.class.equals(event.getClass())) {
            return onNewPoiPage(state, (NewPoiPageEvent) event);
        }
        // BookingSelectionsEvent, from the booking-flow migration package, is routed to
        // onLegacyMigrationCompleteEvent. The event name and the callback name differ, so trace
        // this path by the event class rather than by name.
        if (BookingSelectionsEvent.class.equals(event.getClass())) {
            return onLegacyMigrationCompleteEvent(state, (BookingSelectionsEvent) event);
        }
        // NoPayloadEvent goes to onLegacyMigrationEvent. As the last test, it is reached only
        // after all 79 earlier comparisons fail.
        if (NoPayloadEvent.class.equals(event.getClass())) {
            return onLegacyMigrationEvent(state, (NoPayloadEvent) event);
        }
        // Reached only when the event's runtime class equals none of the tested literals, for
        // example a subclass of a listed event or a class with no branch. Callers get null both
        // here and when a callback itself returns null, and the value alone cannot tell the two
        // cases apart.
        return null;
    }

    /**
     * Every callback below receives the State given to handleEvent and the already-cast event, and
     * its return value becomes handleEvent's result unchanged. handleEvent calls it only after
     * verifyRequiredState has returned, and only for an event whose runtime class is exactly the
     * parameter type.
     */
    State onActivityBackButtonClicked(State state, ClickActivityBackButtonEvent event);

    /**
     * The origin and destination suggestions-with-details events have separate callbacks, so an
     * implementation that treats both sides alike must do so in both methods.
     */
    State onOriginSuggestionsWithDetails(State state, OriginSuggestionsWithDetailsEvent event);

    State onDestinationSuggestionsWithDetails(State state, DestinationSuggestionsWithDetailsEvent event);

    /**
     * Suggestion clicks for origin and destination arrive through two distinct event classes and
     * callbacks. Neither callback is invoked for the other side's click.
     */
    State onOriginSuggestionClicked(State state, ClickOriginSuggestionEvent event);

    State onDestinationSuggestionClicked(State state, ClickDestinationSuggestionEvent event);

    State onSetOriginClicked(State state, ClickSetOriginEvent event);

    State onOriginAddressViewClicked(State state, ClickOriginAddressViewEvent event);

    State onDestinationAddressViewClicked(State state, ClickDestinationAddressViewEvent event);

    /**
     * The three map-move callbacks are independent entry points. A finished or canceled move may
     * arrive without this handler keeping any record of the start, unless the implementation
     * stores it in the returned State.
     */
    State onMapMoveStarted(State state, MapMoveStartedEvent event);

    State onMapMoveFinished(State state, MapMoveFinishedEvent event);

    State onMapMoveCanceled(State state, MapMoveCanceledEvent event);

    /**
     * ResetOriginEvent and ResetDestinationEvent are separate from the legacy reset events handled
     * by onLegacyResetPickup and onLegacyResetDropoff. The dispatch never routes one kind to the
     * other's callback.
     */
    State onResetOrigin(State state, ResetOriginEvent event);

    State onResetDestination(State state, ResetDestinationEvent event);

    /**
     * The clear-input and input-edited events exist for both origin and destination, giving four
     * callbacks here that the dispatch keeps strictly apart.
     */
    State onClearOriginAddressInputClicked(State state, ClickClearOriginAddressInputEvent event);

    State onOriginSuggestionsResponse(State state, OriginAddressSuggestionsResponseEvent event);

    State onDestinationSuggestionsResponse(State state, DestinationAddressSuggestionsResponseEvent event);

    State onClearDestinationAddressInputClicked(State state, ClickClearDestinationAddressInputEvent event);

    State onOriginAddressInputEdited(State state, OriginAddressInputEditedEvent event);

    State onDestinationAddressInputEdited(State state, DestinationAddressInputEditedEvent event);

    /**
     * The origin and destination response callbacks take different event classes. Changing the
     * shape of one response event does not affect the other's callback signature.
     */
    State onOriginAddressResponse(State state, OriginAddressResponseEvent event);

    State onDestinationGeocodeResponse(State state, DestinationGeocodeAddressResponseEvent event);

    State onPaymentMethodClicked(State state, PaymentMethodClickedEvent event);

    State onProfileSwitcherClicked(State state, ProfileSwitcherClickedEvent event);

    /**
     * The persona request, error and response callbacks are reached from toolbar-package events.
     * onActivePersonaChanged below is reached from a legacy-package event, so persona changes
     * enter this handler through more than one path.
     */
    State onChangePersonaRequestSent(State state, ChangePersonaRequestSent event);

    State onChangePersonaError(State state, ChangePersonaErrorEvent event);

    State onPersonaChangeResponse(State state, PersonaChangeResponseEvent event);

    /**
     * MapReadyEvent comes from the map package like the move and marker events. It gets its own
     * callback and has no ordering guarantee against them in this dispatch.
     */
    State onMapReady(State state, MapReadyEvent event);

    State onCurrentLocationButtonClicked(State state, ClickIdleCurrentLocationButtonEvent event);

    State onCameraInZoneChanged(State state, CameraInZoneChangedEvent event);

    /**
     * HomeTimeslotsErrorEvent and ClickHomeTimeslotsErrorDialogOkEvent, handled by
     * onHomeTimeslotsErrorDialogOkClicked, are separate classes from different packages with
     * separate callbacks.
     */
    State onHomeTimeslotsError(State state, HomeTimeslotsErrorEvent event);

    /**
     * The manual-selection close and whitelist callbacks come in origin and destination pairs,
     * with onSetDestinationClicked declared between them, matching the branch order in
     * handleEvent.
     */
    State onOriginManualListDialogClosed(State state, ClickManualSelectionOriginListDialogCloseButtonEvent event);

    State onOriginWhitelistSelected(State state, ClickOriginWhitelistSelectedEvent event);

    State onSetDestinationClicked(State state, ClickSetDestinationEvent event);

    State onDestinationManualListDialogClosed(State state, ClickManualSelectionDestinationListDialogCloseButtonEvent event);

    State onDestinationWhitelistSelected(State state, ClickDestinationWhitelistSelectedEvent event);

    /**
     * The marker-animation finished and canceled events are distinct classes. An implementation
     * that needs the same result after either outcome must return it from both callbacks.
     */
    State onMapMarkerAnimationFinished(State state, ClickMapMarkerAnimationFinishedEvent event);

    State onMapMarkerAnimationCanceled(State state, ClickMapMarkerAnimationCanceledEvent event);

    /**
     * PoiSelectedEvent and NewPoiPageEvent, handled by onNewPoiPage, are separate idle-package
     * classes, each dispatched on its own.
     */
    State onPoiSelected(State state, PoiSelectedEvent event);

    /**
     * The two dropoff-suggestion click classes and the move-to-dropoff-suggestion finished class
     * each get their own callback. The dispatch imposes no order among them.
     */
    State onDropoffSuggestionClicked(State state, DropoffSuggestionClickEvent event);

    State onDropoffManualSelectionClicked(State state, DropoffSuggestionManualSelectionClickEvent event);

    State onMapMoveToDropoffSuggestionFinished(State state, MapMoveToDropoffSuggestionFinishedEvent event);

    /**
     * ClickMapMarkerEvent is distinct from the marker-animation finished and canceled classes
     * above, so a marker click and its animation outcome reach different callbacks.
     */
    State onMapMarkerClicked(State state, ClickMapMarkerEvent event);

    /**
     * The bottom-state changed and init events, handled by onPickupDropoffBottomStateInit further
     * down, are separate classes. The dispatch does not require init to arrive before changed.
     */
    State onPickupDropoffBottomStateChanged(State state, PickupDropoffBottomStateChangedEvent event);

    State onSetOnMapClicked(State state, ClickSetOnMapEvent event);

    /**
     * The place-details request-sent callback takes a destination-specific event. The response
     * callback after it takes the single AddressPlaceDetailsResponseEvent class, with no origin or
     * destination split at the dispatch level.
     */
    State onDestinationPlaceDetailsRequestSent(State state, DestinationAddressPlaceDetailsRequestSentEvent event);

    State onAddressPlaceDetailsResponse(State state, AddressPlaceDetailsResponseEvent event);

    /**
     * The origin and destination bubble-view clicks are distinct classes from the address-view
     * clicks handled by onOriginAddressViewClicked and onDestinationAddressViewClicked.
     */
    State onOriginAddressBubbleClicked(State state, ClickOriginAddressBubbleViewEvent event);

    State onDestinationAddressBubbleClicked(State state, ClickDestinationAddressBubbleViewEvent event);

    /**
     * The swap click and swap-finished callbacks are separate steps. Any data needed to finish the
     * swap must survive in the State returned by the first.
     */
    State onSwapOriginAndDestinationClicked(State state, ClickSwapOriginAndDestinationEvent event);

    State onOriginDestinationSwapFinished(State state, SwapOriginAndDestinationFinishedEvent event);

    /**
     * Takes a legacy-package event, unlike the toolbar-package persona callbacks above, so both
     * kinds of persona-related input must be handled consistently across these methods.
     */
    State onActivePersonaChanged(State state, OnActivePersonaChangedEvent event);

    /**
     * The origin and destination out-of-zone button clicks are separate classes with separate
     * callbacks.
     */
    State onOriginOutOfZoneButtonClicked(State state, ClickOriginOutOfZoneButtonEvent event);

    State onDestinationOutOfZoneButtonClicked(State state, ClickDestinationOutOfZoneButtonEvent event);

    /**
     * The five WAV callbacks cover the button click, both confirmation answers, and the update
     * response and error, each through its own toolbar-package event class.
     */
    State onToolbarWavButtonClicked(State state, ClickToolbarWavButtonEvent event);

    State onPositiveWavConfirmationClicked(State state, ClickPositiveWavConfirmationEvent event);

    State onNegativeWavConfirmationClicked(State state, ClickNegativeWavConfirmationEvent event);

    State onWavToggleUpdateResponse(State state, WavToggleUpdateResponseEvent event);

    State onWavToggleUpdateError(State state, WavToggleUpdateErrorEvent event);

    /**
     * The GPS-off button click and the positive and negative location-services dialog answers are
     * three idle-package classes. onHomeTimeslotsErrorDialogOkClicked is declared between the two
     * dialog answers, following the branch order in handleEvent.
     */
    State onLocationButtonGpsOffClicked(State state, ClickIdleLocationButtonWithGpsTurnedOffEvent event);

    State onLocationServicesDialogPositiveClicked(State state, ClickIdleEnableLocationServicesDialogPositiveEvent event);

    State onHomeTimeslotsErrorDialogOkClicked(State state, ClickHomeTimeslotsErrorDialogOkEvent event);

    State onLocationServicesDialogNegativeClicked(State state, ClickIdleEnableLocationServicesDialogNegativeEvent event);

    State onPickupDropoffBottomStateInit(State state, PickupDropoffBottomStateInitEvent event);

    /**
     * The POI-dismiss animation finished and canceled events are distinct from the
     * marker-animation pair. Each pair reaches its own two callbacks.
     */
    State onDismissPoiAnimationFinished(State state, ClickDismissPoiSelectionAnimationFinishedEvent event);

    State onDismissPoiAnimationCanceled(State state, ClickDismissPoiSelectionAnimationCanceledEvent event);

    /**
     * ShowOriginManualSelectionBeforeProposalEvent has its own callback, separate from the origin
     * manual-selection close and whitelist callbacks above.
     */
    State onShowOriginManualSelectionBeforeProposal(State state, ShowOriginManualSelectionBeforeProposalEvent event);

    /**
     * Three permitted-area callbacks, each reached from a different idle-package event class. An
     * implementation that needs shared behaviour must repeat or factor it across all three.
     */
    State onPermittedAreasInEditOriginAddress(State state, UpdatedPermittedAreasInEditOriginAddressEvent event);

    State onPermittedAreasAfterOriginSuggestionSelected(State state, UpdatedPermittedAreasAfterSelectedOriginAddressSuggestionEvent event);

    State onPermittedAreasAfterEditOriginClick(State state, UpdatedPermittedAreasAfterClickToEditOriginAddressEvent event);

    /**
     * The refresh-email-verification click and its finished event are separate classes, so any
     * state linking them must travel in the returned State.
     */
    State onRefreshEmailVerificationClicked(State state, ClickRefreshEmailVerificationEvent event);

    State onRefreshEmailVerificationFinished(State state, ClickRefreshEmailVerificationFinishedEvent event);

    /**
     * ClickSearchDestinationAddressViewEvent differs from ClickDestinationAddressViewEvent, and
     * the dispatch routes each to a different callback.
     */
    State onSearchDestinationAddressViewClicked(State state, ClickSearchDestinationAddressViewEvent event);

    /**
     * Takes a legacy-package event. Like the other legacy callbacks, it is reached only by an
     * exact class match.
     */
    State onRefreshViewModelsFromLegacy(State state, RefreshViewModelsFromLegacyEvent event);

    /**
     * The show and close line-details events come from the map package and are dispatched
     * separately.
     */
    State onShowLineDetailsClicked(State state, ClickShowLineDetailsEvent event);

    State onCloseLineDetailsClicked(State state, ClickCloseLineDetailsEvent event);

    /**
     * The legacy dropoff and pickup resets are separate from onResetDestination and onResetOrigin.
     * Whether both kinds should act alike is left to the implementation.
     */
    State onLegacyResetDropoff(State state, LegacyResetDropoffEvent event);

    State onLegacyResetPickup(State state, LegacyResetPickupEvent event);

    /**
     * Takes NewPoiPageEvent, an idle-package class unrelated to PoiSelectedEvent in this dispatch.
     */
    State onNewPoiPage(State state, NewPoiPageEvent event);

    /**
     * Receives BookingSelectionsEvent from the booking-flow migration package. The method name
     * does not match the event name, so search by the event class when tracing callers.
     */
    State onLegacyMigrationCompleteEvent(State state, BookingSelectionsEvent event);

    /**
     * Receives NoPayloadEvent, the last class tested in handleEvent, from the same migration
     * package as BookingSelectionsEvent.
     */
    State onLegacyMigrationEvent(State state, NoPayloadEvent event);
}
