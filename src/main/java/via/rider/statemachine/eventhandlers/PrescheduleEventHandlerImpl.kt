/*
 * Maps preschedule events to the next state of the booking flow, returning null where the current
 * state does not fit. A validate response received in RequestingValidatePrescheduledRideState
 * moves to ProcessingValidatePrescheduleRideResponseState, whose payload pairs the earlier state
 * payload with the response. The later processed event reads that payload back and builds
 * PrescheduleProposalsListState from it, so the two events must arrive in that order. Cancelling
 * from any PrescheduleState goes through returnToSavedAddressState from BaseIdleEventHandler, and
 * every remaining handler returns null regardless of state.
 */
package via.rider.statemachine.eventhandlers

import via.rider.statemachine.events.GetCityResponseEvent
import via.rider.statemachine.events.activity.ClickActivityBackButtonEvent
import via.rider.statemachine.events.legacy.LegacyResetDropoffEvent
import via.rider.statemachine.events.legacy.LegacyResetPickupEvent
import via.rider.statemachine.events.proposal.ClickCancelPrescheduleProposalButtonEvent
import via.rider.statemachine.events.proposal.OnTimeSlotsProposalExpiredEvent
import via.rider.statemachine.events.proposal.SetTimeSlotsButtonClickEvent
import via.rider.statemachine.events.proposal.ValidatePrescheduledRideRequestSentEvent
import via.rider.statemachine.events.proposal.ValidatePreschedulesRideResponseEvent
import via.rider.statemachine.events.proposal.preschedule.ClickBookReturnEvent
import via.rider.statemachine.events.proposal.preschedule.FlowTrackerNextStepEvent
import via.rider.statemachine.events.proposal.preschedule.FlowTrackerPreviousStepEvent
import via.rider.statemachine.events.proposal.preschedule.OnPrescheduleMultiLegRequestProposalEvent
import via.rider.statemachine.events.proposal.preschedule.OnPrescheduleMultiLegResetToInitialEvent
import via.rider.statemachine.events.proposal.preschedule.PrescheduleExtraPassengersResponseEvent
import via.rider.statemachine.events.proposal.preschedule.PrescheduleProposalZoomTimerFinishedEvent
import via.rider.statemachine.events.proposal.preschedule.PrescheduleTimeslotsMethodsResponseEvent
import via.rider.statemachine.events.proposal.preschedule.PrescheduleTimeslotsResponseEvent
import via.rider.statemachine.events.proposal.preschedule.PrescheduleTravelReasonResponseEvent
import via.rider.statemachine.events.proposal.preschedule.ValidatePrescheduledRideResponseProcessedEvent
import via.rider.statemachine.events.proposal.preschedule.error.TravelReasonErrorEvent
import via.rider.statemachine.payload.PrescheduleStatePayload
import via.rider.statemachine.payload.ProcessingValidatePrescheduleRideResponseStatePayload
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.rider.statemachine.states.proposal.preschedule.ProcessingValidatePrescheduleRideResponseState
import via.rider.statemachine.states.proposal.preschedule.RequestingValidatePrescheduledRideState
import via.statemachine.State
import via.statemachine.StateMachine

/**
 * The preschedule events of the booking flow: the validate response leads through its processing
 * to the proposals list, and cancelling the prebooking leaves the flow. The other events are left
 * to the other handlers (null is returned).
 */
class PrescheduleEventHandlerImpl(stateMachine: StateMachine) : BaseIdleEventHandler(stateMachine), PrescheduleEventHandler {

    /** The validate response arrived: it is processed before the proposals are shown. */
    override fun handleValidatePreschedulesRideResponse(state: State<*>, event: ValidatePreschedulesRideResponseEvent): State<*>? =
        if (state is RequestingValidatePrescheduledRideState) {
            // The new payload keeps the requesting state's payload together with the response, so
            // the processing step and the later list state still have the trip details alongside
            // the server answer.
            buildState(
                ProcessingValidatePrescheduleRideResponseState::class.java,
                ProcessingValidatePrescheduleRideResponseStatePayload(state.getStatePayload(), event.payload),
            )
        } else {
            // A response that arrives in any other state, such as after the requesting state has
            // been left by cancelling, causes no transition.
            null
        }

    /** Cancelling the prebooking returns to the address state kept when the booking flow started. */
    override fun handleClickCancelPrescheduleProposalButton(state: State<*>, event: ClickCancelPrescheduleProposalButtonEvent): State<*>? =
        if (state is PrescheduleState<*>) returnToSavedAddressState(state) else null

    /** The proposals of the validate response are listed, for a ride now as for a prebooked one. */
    override fun handleValidatePrescheduledRideResponseProcessed(state: State<*>, event: ValidatePrescheduledRideResponseProcessedEvent): State<*>? {
        // The cast has no fallback: this handler expects to run only while in
        // ProcessingValidatePrescheduleRideResponseState, and in any other state the cast throws
        // ClassCastException instead of returning null.
        val payload = state.getStatePayload() as ProcessingValidatePrescheduleRideResponseStatePayload
        // The proposals list state gets a payload built from the processing payload, and the
        // response is assigned to it afterwards so that the list state holds
        // validatePrescheduledRideResponse.
        return buildState(
            PrescheduleProposalsListState::class.java,
            PrescheduleStatePayload(payload).apply { validatePrescheduledRideResponse = payload.validatePrescheduledRideResponse },
        )
    }

    /**
     * From here on each handler returns null for every state and event, so giving one of these
     * events a transition means adding a state check like those above.
     */
    override fun handleMultiLegRequestProposal(state: State<*>, event: OnPrescheduleMultiLegRequestProposalEvent): State<*>? = null

    /**
     * GetCityResponseEvent changes nothing here, whatever state it arrives in.
     */
    override fun handleGetCityResponse(state: State<*>, event: GetCityResponseEvent): State<*>? = null

    override fun handleFlowTrackerNextStep(state: State<*>, event: FlowTrackerNextStepEvent): State<*>? = null

    override fun handleValidatePrescheduledRideRequestSent(state: State<*>, event: ValidatePrescheduledRideRequestSentEvent): State<*>? = null

    override fun handleClickBookReturn(state: State<*>, event: ClickBookReturnEvent): State<*>? = null

    override fun handlePrescheduleTimeslotsResponse(state: State<*>, event: PrescheduleTimeslotsResponseEvent): State<*>? = null

    override fun handlePrescheduleMultiLegResetToInitial(state: State<*>, event: OnPrescheduleMultiLegResetToInitialEvent): State<*>? = null

    /**
     * ProposalEventHandler below gives back clicks and both legacy resets a transition from a
     * ProposalState, and gives the previous flow step one from PrescheduleFlowState; this class
     * returns null for all four.
     */
    override fun handleClickActivityBackButton(state: State<*>, event: ClickActivityBackButtonEvent): State<*>? = null

    override fun handleLegacyResetPickup(state: State<*>, event: LegacyResetPickupEvent): State<*>? = null

    override fun handleLegacyResetDropoff(state: State<*>, event: LegacyResetDropoffEvent): State<*>? = null

    override fun handleFlowTrackerPreviousStep(state: State<*>, event: FlowTrackerPreviousStepEvent): State<*>? = null

    override fun handleSetTimeSlotsButtonClick(state: State<*>, event: SetTimeSlotsButtonClickEvent): State<*>? = null

    /**
     * A travel reason error brings no state change from this handler.
     */
    override fun handleTravelReasonError(state: State<*>, event: TravelReasonErrorEvent): State<*>? = null

    override fun handleTimeSlotsProposalExpired(state: State<*>, event: OnTimeSlotsProposalExpiredEvent): State<*>? = null

    override fun handlePrescheduleTimeslotsMethodsResponse(state: State<*>, event: PrescheduleTimeslotsMethodsResponseEvent): State<*>? = null

    override fun handlePrescheduleExtraPassengersResponse(state: State<*>, event: PrescheduleExtraPassengersResponseEvent): State<*>? = null

    override fun handleProposalZoomTimerFinished(state: State<*>, event: PrescheduleProposalZoomTimerFinishedEvent): State<*>? = null

    /**
     * The travel reason response is also not turned into a state here.
     */
    override fun handlePrescheduleTravelReasonResponse(state: State<*>, event: PrescheduleTravelReasonResponseEvent): State<*>? = null
}
