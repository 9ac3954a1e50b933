package via.rider.statemachine.eventhandlers;

import java.util.Arrays;
import java.util.List;

import via.rider.statemachine.events.activity.ClickActivityBackButtonEvent;
import via.rider.statemachine.events.idle.DestinationIsReadyForProposalEvent;
import via.rider.statemachine.events.legacy.LegacyResetDropoffEvent;
import via.rider.statemachine.events.legacy.LegacyResetPickupEvent;
import via.rider.statemachine.events.proposal.OnMultiLegResetToInitialEvent;
import via.rider.statemachine.events.proposal.RebookExpiredPreschdeuledProposalEvent;
import via.rider.statemachine.events.proposal.preschedule.FlowTrackerPreviousStepEvent;
import via.rider.statemachine.events.toolbar.ChangePersonaErrorEvent;
import via.rider.statemachine.events.toolbar.ChangePersonaRequestSent;
import via.rider.statemachine.events.toolbar.PaymentMethodClickedEvent;
import via.rider.statemachine.events.toolbar.PersonaChangeResponseEvent;
import via.rider.statemachine.events.toolbar.ProfileSwitcherClickedEvent;
import via.statemachine.Event;
import via.statemachine.State;
import via.statemachine.interfaces.IEventHandler;

/**
 *
 * Contains event handling for proposal, toolbar and persona events.
 *
 */
public interface PersonaAndProposalEventHandler extends IEventHandler {

    /**
     * Four of these classes are also listed by PrescheduleEventHandler. A class implementing both
     * interfaces must override this method and handleEvent.
     */
    @Override
    default List<Class<? extends Event>> getHandledEvents() {
        // Keep in step with the branches below. A class listed here without a branch gets null.
        return Arrays.asList(
            DestinationIsReadyForProposalEvent.class,
            RebookExpiredPreschdeuledProposalEvent.class,
            ClickActivityBackButtonEvent.class,
            PaymentMethodClickedEvent.class,
            ProfileSwitcherClickedEvent.class,
            ChangePersonaRequestSent.class,
            ChangePersonaErrorEvent.class,
            PersonaChangeResponseEvent.class,
            OnMultiLegResetToInitialEvent.class,
            FlowTrackerPreviousStepEvent.class,
            LegacyResetDropoffEvent.class,
            LegacyResetPickupEvent.class
        );
    }

    /**
     * Exact class match, so a subclass of a listed event is not dispatched and yields null.
     */
    @Override
    default State handleEvent(State state, Event event) {

        // Runs for every event, before its class is checked.
        verifyRequiredState(state, event);

        if (DestinationIsReadyForProposalEvent.class.equals(event.getClass())) {
            return handleDestinationIsReadyForProposal(state, (DestinationIsReadyForProposalEvent) event);
        } else if (RebookExpiredPreschdeuledProposalEvent.class.equals(event.getClass())) {
            return handleRebookExpiredPrescheduledProposal(state, (RebookExpiredPreschdeuledProposalEvent) event);
        } else if (ClickActivityBackButtonEvent.class.equals(event.getClass())) {
            return handleClickActivityBackButton(state, (ClickActivityBackButtonEvent) event);
        } else if (PaymentMethodClickedEvent.class.equals(event.getClass())) {
            return handlePaymentMethodClicked(state, (PaymentMethodClickedEvent) event);
        } else if (ProfileSwitcherClickedEvent.class.equals(event.getClass())) {
            return handleProfileSwitcherClicked(state, (ProfileSwitcherClickedEvent) event);
        } else if (ChangePersonaRequestSent.class.equals(event.getClass())) {
            return handleChangePersonaRequestSent(state, (ChangePersonaRequestSent) event);
        } else if (ChangePersonaErrorEvent.class.equals(event.getClass())) {
            return handleChangePersonaError(state, (ChangePersonaErrorEvent) event);
        } else if (PersonaChangeResponseEvent.class.equals(event.getClass())) {
            return handlePersonaChangeResponse(state, (PersonaChangeResponseEvent) event);
        } else if (OnMultiLegResetToInitialEvent.class.equals(event.getClass())) {
            return handleMultiLegResetToInitial(state, (OnMultiLegResetToInitialEvent) event);
        } else if (FlowTrackerPreviousStepEvent.class.equals(event.getClass())) {
            return handleFlowTrackerPreviousStep(state, (FlowTrackerPreviousStepEvent) event);
        } else if (LegacyResetDropoffEvent.class.equals(event.getClass())) {
            return handleLegacyResetDropoff(state, (LegacyResetDropoffEvent) event);
        } else if (LegacyResetPickupEvent.class.equals(event.getClass())) {
            return handleLegacyResetPickup(state, (LegacyResetPickupEvent) event);
        }

        // Null when no branch matches the event's exact class.
        return null;
    }

    /**
     * Called when a {@link OnMultiLegResetToInitialEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleMultiLegResetToInitial(State state, OnMultiLegResetToInitialEvent event);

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
     * Called when a {@link RebookExpiredPreschdeuledProposalEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleRebookExpiredPrescheduledProposal(State state, RebookExpiredPreschdeuledProposalEvent event);

    /**
     * Called when a {@link PaymentMethodClickedEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handlePaymentMethodClicked(State state, PaymentMethodClickedEvent event);

    /**
     * Called when a {@link ProfileSwitcherClickedEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleProfileSwitcherClicked(State state, ProfileSwitcherClickedEvent event);

    /**
     * Called when a {@link FlowTrackerPreviousStepEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleFlowTrackerPreviousStep(State state, FlowTrackerPreviousStepEvent event);

    /**
     * Called when a {@link ChangePersonaRequestSent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleChangePersonaRequestSent(State state, ChangePersonaRequestSent event);

    /**
     * Called when a {@link ChangePersonaErrorEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleChangePersonaError(State state, ChangePersonaErrorEvent event);

    /**
     * Called when a {@link PersonaChangeResponseEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handlePersonaChangeResponse(State state, PersonaChangeResponseEvent event);

    /**
     * Called when a {@link DestinationIsReadyForProposalEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleDestinationIsReadyForProposal(State state, DestinationIsReadyForProposalEvent event);
}
