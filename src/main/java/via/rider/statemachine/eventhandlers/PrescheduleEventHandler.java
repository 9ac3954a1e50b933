package via.rider.statemachine.eventhandlers;

import java.util.Arrays;
import java.util.List;

import via.rider.statemachine.events.GetCityResponseEvent;
import via.rider.statemachine.events.activity.ClickActivityBackButtonEvent;
import via.rider.statemachine.events.legacy.LegacyResetDropoffEvent;
import via.rider.statemachine.events.legacy.LegacyResetPickupEvent;
import via.rider.statemachine.events.proposal.ClickCancelPrescheduleProposalButtonEvent;
import via.rider.statemachine.events.proposal.OnTimeSlotsProposalExpiredEvent;
import via.rider.statemachine.events.proposal.SetTimeSlotsButtonClickEvent;
import via.rider.statemachine.events.proposal.ValidatePrescheduledRideRequestSentEvent;
import via.rider.statemachine.events.proposal.ValidatePreschedulesRideResponseEvent;
import via.rider.statemachine.events.proposal.preschedule.ClickBookReturnEvent;
import via.rider.statemachine.events.proposal.preschedule.FlowTrackerNextStepEvent;
import via.rider.statemachine.events.proposal.preschedule.FlowTrackerPreviousStepEvent;
import via.rider.statemachine.events.proposal.preschedule.OnPrescheduleMultiLegRequestProposalEvent;
import via.rider.statemachine.events.proposal.preschedule.OnPrescheduleMultiLegResetToInitialEvent;
import via.rider.statemachine.events.proposal.preschedule.PrescheduleExtraPassengersResponseEvent;
import via.rider.statemachine.events.proposal.preschedule.PrescheduleProposalZoomTimerFinishedEvent;
import via.rider.statemachine.events.proposal.preschedule.PrescheduleTimeslotsMethodsResponseEvent;
import via.rider.statemachine.events.proposal.preschedule.PrescheduleTimeslotsResponseEvent;
import via.rider.statemachine.events.proposal.preschedule.PrescheduleTravelReasonResponseEvent;
import via.rider.statemachine.events.proposal.preschedule.ValidatePrescheduledRideResponseProcessedEvent;
import via.rider.statemachine.events.proposal.preschedule.error.TravelReasonErrorEvent;
import via.statemachine.Event;
import via.statemachine.State;
import via.statemachine.interfaces.IEventHandler;

/**
 *
 * Contains all event handling for preschedule events.
 *
 */
public interface PrescheduleEventHandler extends IEventHandler {

    /**
     * Keep this list and the branches in handleEvent in step. A class listed here without a branch
     * reaches the null return.
     */
    @Override
    default List<Class<? extends Event>> getHandledEvents() {
        // Arrays.asList gives a fixed-size list, built anew on each call, so callers cannot add to
        // it.
        return Arrays.asList(
            PrescheduleTimeslotsResponseEvent.class,
            PrescheduleTimeslotsMethodsResponseEvent.class,
            GetCityResponseEvent.class,
            FlowTrackerNextStepEvent.class,
            FlowTrackerPreviousStepEvent.class,
            ValidatePrescheduledRideRequestSentEvent.class,
            ValidatePreschedulesRideResponseEvent.class,
            ValidatePrescheduledRideResponseProcessedEvent.class,
            PrescheduleExtraPassengersResponseEvent.class,
            TravelReasonErrorEvent.class,
            PrescheduleTravelReasonResponseEvent.class,
            ClickCancelPrescheduleProposalButtonEvent.class,
            ClickBookReturnEvent.class,
            ClickActivityBackButtonEvent.class,
            SetTimeSlotsButtonClickEvent.class,
            PrescheduleProposalZoomTimerFinishedEvent.class,
            OnPrescheduleMultiLegRequestProposalEvent.class,
            OnPrescheduleMultiLegResetToInitialEvent.class,
            OnTimeSlotsProposalExpiredEvent.class,
            LegacyResetDropoffEvent.class,
            LegacyResetPickupEvent.class
        );
    }

    /**
     * Dispatch compares exact classes, not instanceof, so a subclass of a listed event falls
     * through to null. Each branch tests a different class, so the order of the branches does not
     * change the result.
     */
    @Override
    default State handleEvent(State state, Event event) {

        // Runs before any class check, so it also applies to events that no branch handles.
        verifyRequiredState(state, event);

        // Each cast follows a check on the same class, so it cannot fail.
        if (PrescheduleTimeslotsResponseEvent.class.equals(event.getClass())) {
            return handlePrescheduleTimeslotsResponse(state, (PrescheduleTimeslotsResponseEvent) event);
        } else if (PrescheduleTimeslotsMethodsResponseEvent.class.equals(event.getClass())) {
            return handlePrescheduleTimeslotsMethodsResponse(state, (PrescheduleTimeslotsMethodsResponseEvent) event);
        } else if (GetCityResponseEvent.class.equals(event.getClass())) {
            return handleGetCityResponse(state, (GetCityResponseEvent) event);
        } else if (FlowTrackerNextStepEvent.class.equals(event.getClass())) {
            return handleFlowTrackerNextStep(state, (FlowTrackerNextStepEvent) event);
        } else if (FlowTrackerPreviousStepEvent.class.equals(event.getClass())) {
            return handleFlowTrackerPreviousStep(state, (FlowTrackerPreviousStepEvent) event);
        } else if (ValidatePrescheduledRideRequestSentEvent.class.equals(event.getClass())) {
            return handleValidatePrescheduledRideRequestSent(state, (ValidatePrescheduledRideRequestSentEvent) event);
        } else if (ValidatePreschedulesRideResponseEvent.class.equals(event.getClass())) {
            // ValidatePreschedulesRideResponseEvent, ValidatePrescheduledRideRequestSentEvent and
            // ValidatePrescheduledRideResponseProcessedEvent are three different classes with
            // near-identical names. Keep each cast paired with its own handler.
            return handleValidatePreschedulesRideResponse(state, (ValidatePreschedulesRideResponseEvent) event);
        } else if(ValidatePrescheduledRideResponseProcessedEvent.class.equals(event.getClass())){
            return handleValidatePrescheduledRideResponseProcessed(state, (ValidatePrescheduledRideResponseProcessedEvent) event);
        } else if (PrescheduleExtraPassengersResponseEvent.class.equals(event.getClass())) {
            return handlePrescheduleExtraPassengersResponse(state, (PrescheduleExtraPassengersResponseEvent) event);
        } else if (TravelReasonErrorEvent.class.equals(event.getClass())) {
            return handleTravelReasonError(state, (TravelReasonErrorEvent) event);
        } else if (PrescheduleTravelReasonResponseEvent.class.equals(event.getClass())) {
            return handlePrescheduleTravelReasonResponse(state, (PrescheduleTravelReasonResponseEvent) event);
        } else if (ClickCancelPrescheduleProposalButtonEvent.class.equals(event.getClass())) {
            return handleClickCancelPrescheduleProposalButton(state, (ClickCancelPrescheduleProposalButtonEvent) event);
        } else if (ClickBookReturnEvent.class.equals(event.getClass())) {
            return handleClickBookReturn(state, (ClickBookReturnEvent) event);
        } else if (ClickActivityBackButtonEvent.class.equals(event.getClass())) {
            // ClickActivityBackButtonEvent, FlowTrackerPreviousStepEvent and the two legacy reset
            // events are also handled by PersonaAndProposalEventHandler, with the same method
            // signatures. A class implementing both interfaces needs only one implementation of
            // those methods. It must still override handleEvent and getHandledEvents, because Java
            // rejects two inherited defaults with the same signature.
            return handleClickActivityBackButton(state, (ClickActivityBackButtonEvent) event);
        } else if (SetTimeSlotsButtonClickEvent.class.equals(event.getClass())) {
            return handleSetTimeSlotsButtonClick(state, (SetTimeSlotsButtonClickEvent) event);
        } else if (PrescheduleProposalZoomTimerFinishedEvent.class.equals(event.getClass())) {
            // The handler name drops the Preschedule prefix that the event class carries.
            return handleProposalZoomTimerFinished(state, (PrescheduleProposalZoomTimerFinishedEvent) event);
        } else if (OnPrescheduleMultiLegRequestProposalEvent.class.equals(event.getClass())) {
            return handleMultiLegRequestProposal(state, (OnPrescheduleMultiLegRequestProposalEvent) event);
        } else if (OnPrescheduleMultiLegResetToInitialEvent.class.equals(event.getClass())) {
            return handlePrescheduleMultiLegResetToInitial(state, (OnPrescheduleMultiLegResetToInitialEvent) event);
        } else if (OnTimeSlotsProposalExpiredEvent.class.equals(event.getClass())) {
            return handleTimeSlotsProposalExpired(state, (OnTimeSlotsProposalExpiredEvent) event);
        } else if (LegacyResetDropoffEvent.class.equals(event.getClass())) {
            return handleLegacyResetDropoff(state, (LegacyResetDropoffEvent) event);
        } else if (LegacyResetPickupEvent.class.equals(event.getClass())) {
            return handleLegacyResetPickup(state, (LegacyResetPickupEvent) event);
        }

        // Null when the event's class is none of those above.
        return null;
    }

    /**
     * Called when an OnPrescheduleMultiLegRequestProposalEvent is fired; returns the new State.
     */
    State handleMultiLegRequestProposal(State state, OnPrescheduleMultiLegRequestProposalEvent event);

    /**
     * Called when a GetCityResponseEvent is fired; returns the new State.
     */
    State handleGetCityResponse(State state, GetCityResponseEvent event);

    /**
     * Called when a {@link FlowTrackerNextStepEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleFlowTrackerNextStep(State state, FlowTrackerNextStepEvent event);

    /**
     * Called when a {@link ValidatePreschedulesRideResponseEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleValidatePreschedulesRideResponse(State state, ValidatePreschedulesRideResponseEvent event);

    /**
     * Called when a {@link ValidatePrescheduledRideRequestSentEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleValidatePrescheduledRideRequestSent(State state, ValidatePrescheduledRideRequestSentEvent event);

    /**
     * Called when a {@link ClickCancelPrescheduleProposalButtonEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleClickCancelPrescheduleProposalButton(State state, ClickCancelPrescheduleProposalButtonEvent event);

    /**
     * Called when a {@link ClickBookReturnEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleClickBookReturn(State state, ClickBookReturnEvent event);

    /**
     * Called when a {@link PrescheduleTimeslotsResponseEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handlePrescheduleTimeslotsResponse(State state, PrescheduleTimeslotsResponseEvent event);


    /**
     * Called when a {@link OnPrescheduleMultiLegResetToInitialEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handlePrescheduleMultiLegResetToInitial(State state, OnPrescheduleMultiLegResetToInitialEvent event);

    /**
     * Called when a {@link ClickActivityBackButtonEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleClickActivityBackButton(State state, ClickActivityBackButtonEvent event);

    /**
     * Called when a {@link LegacyResetPickupEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleLegacyResetPickup(State state, LegacyResetPickupEvent event);

    /**
     * Called when a {@link LegacyResetDropoffEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleLegacyResetDropoff(State state, LegacyResetDropoffEvent event);

    /**
     * Called when a {@link FlowTrackerPreviousStepEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleFlowTrackerPreviousStep(State state, FlowTrackerPreviousStepEvent event);

    /**
     * Called when a {@link SetTimeSlotsButtonClickEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleSetTimeSlotsButtonClick(State state, SetTimeSlotsButtonClickEvent event);

    /**
     * Called when a {@link TravelReasonErrorEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleTravelReasonError(State state, TravelReasonErrorEvent event);

    /**
     * Called when a {@link OnTimeSlotsProposalExpiredEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleTimeSlotsProposalExpired(State state, OnTimeSlotsProposalExpiredEvent event);

    /**
     * Called when a {@link PrescheduleTimeslotsMethodsResponseEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handlePrescheduleTimeslotsMethodsResponse(State state, PrescheduleTimeslotsMethodsResponseEvent event);

    /**
     * Called when a {@link PrescheduleExtraPassengersResponseEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handlePrescheduleExtraPassengersResponse(State state, PrescheduleExtraPassengersResponseEvent event);

    /**
     * Called when a {@link PrescheduleProposalZoomTimerFinishedEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleProposalZoomTimerFinished(State state, PrescheduleProposalZoomTimerFinishedEvent event);

    /**
     * Called when a {@link PrescheduleTravelReasonResponseEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handlePrescheduleTravelReasonResponse(State state, PrescheduleTravelReasonResponseEvent event);

    /**
     * Called when a {@link ValidatePrescheduledRideResponseProcessedEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleValidatePrescheduledRideResponseProcessed(State state, ValidatePrescheduledRideResponseProcessedEvent event);
}
