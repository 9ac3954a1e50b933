package via.rider.statemachine.eventhandlers

import via.rider.RiderRepositoryEntryPoint
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.interfaces.CorePayloadProvider
import via.rider.statemachine.events.activity.ClickActivityBackButtonEvent
import via.rider.statemachine.events.idle.DestinationIsReadyForProposalEvent
import via.rider.statemachine.events.legacy.LegacyResetDropoffEvent
import via.rider.statemachine.events.legacy.LegacyResetPickupEvent
import via.rider.statemachine.events.proposal.OnMultiLegResetToInitialEvent
import via.rider.statemachine.events.proposal.RebookExpiredPreschdeuledProposalEvent
import via.rider.statemachine.events.proposal.preschedule.FlowTrackerPreviousStepEvent
import via.rider.statemachine.events.toolbar.ChangePersonaErrorEvent
import via.rider.statemachine.events.toolbar.ChangePersonaRequestSent
import via.rider.statemachine.events.toolbar.PaymentMethodClickedEvent
import via.rider.statemachine.events.toolbar.PersonaChangeResponseEvent
import via.rider.statemachine.events.toolbar.ProfileSwitcherClickedEvent
import via.rider.statemachine.payload.PrescheduleStatePayload
import via.rider.statemachine.payload.ProposalStatePayload
import via.rider.statemachine.states.idle.IdleState
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.proposal.ProposalState
import via.statemachine.State
import via.statemachine.StateMachine

/**
 * Takes the trip from address selection into the booking flow and back: the destination is ready
 * for a proposal, back and resets out of the proposals, and the toolbar (payment and persona)
 * while a proposal is shown.
 *
 * Events that come in an idle state are left to IdleEventHandler (null is returned), except the
 * one that starts the booking flow.
 */
class ProposalEventHandler(stateMachine: StateMachine) : BaseIdleEventHandler(stateMachine),
    PersonaAndProposalEventHandler {

    /**
     * The booking flow starts from the address state, which is kept to come back to. While the
     * flow is shown, the event (sent again on each ready-for-booking) leaves it as it is.
     */
    override fun handleDestinationIsReadyForProposal(state: State<*>, event: DestinationIsReadyForProposalEvent): State<*> {
        if (state is PrescheduleFlowState) {
            return buildState(state.javaClass, state.getStatePayload())
        }
        val corePayload = (state.getStatePayload() as? CorePayloadProvider)?.corePayload
        if (state is IdleState<*>) {
            stateMachine.savePreviousState(CLICK_SET_ADDRESS_BEFORE_PROPOSAL_STATE_KEY, state)
        }
        val proposalPayload = if (corePayload != null) ProposalStatePayload(corePayload) else ProposalStatePayload()
        return buildState(PrescheduleFlowState::class.java, PrescheduleStatePayload(proposalPayload))
    }

    /**
     * Back from the booking flow or the proposals returns to the address state kept when it
     * started.
     */
    override fun handleClickActivityBackButton(state: State<*>, event: ClickActivityBackButtonEvent): State<*>? =
        if (state is ProposalState<*>) returnToSavedAddressState(state) else null

    override fun handleFlowTrackerPreviousStep(state: State<*>, event: FlowTrackerPreviousStepEvent): State<*>? =
        if (state is PrescheduleFlowState) returnToSavedAddressState(state) else null

    override fun handleLegacyResetPickup(state: State<*>, event: LegacyResetPickupEvent): State<*>? =
        if (state is ProposalState<*>) resetToState(state, customResetState = SetOriginState::class.java) else null

    override fun handleLegacyResetDropoff(state: State<*>, event: LegacyResetDropoffEvent): State<*>? =
        if (state is ProposalState<*>) resetToEditDestination(state) else null

    /**
     * A booked ride ends the proposals: as on leaving them, the drop-off is cleared, so that after
     * the ride choosing a drop-off, the same one too, asks for the booking flow again.
     */
    override fun handleMultiLegResetToInitial(state: State<*>, event: OnMultiLegResetToInitialEvent): State<*> {
        RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel.clearDestinationSelection()
        return resetToState(state, resetPassengers = true)
    }

    /**
     * An expired prescheduled proposal is booked again through the booking flow.
     */
    override fun handleRebookExpiredPrescheduledProposal(state: State<*>, event: RebookExpiredPreschdeuledProposalEvent): State<*> {
        val payload = state.getStatePayload() as? ProposalStatePayload ?: ProposalStatePayload()
        return buildState(PrescheduleFlowState::class.java, PrescheduleStatePayload(payload))
    }

    private fun paymentHandler(state: State<*>): PaymentStateEventHandler? {
        val payload = state.getStatePayload() as? CorePayloadProvider ?: return null
        return if (state is ProposalState<*>) PaymentStateEventHandler(stateMachine, state, payload) else null
    }

    override fun handlePaymentMethodClicked(state: State<*>, event: PaymentMethodClickedEvent): State<*>? =
        paymentHandler(state)?.onPaymentMethodClicked(event)

    override fun handleProfileSwitcherClicked(state: State<*>, event: ProfileSwitcherClickedEvent): State<*>? =
        paymentHandler(state)?.onProfileSwitcherClicked(event)

    override fun handleChangePersonaRequestSent(state: State<*>, event: ChangePersonaRequestSent): State<*>? =
        paymentHandler(state)?.onChangePersonaRequestSent(event)

    override fun handleChangePersonaError(state: State<*>, event: ChangePersonaErrorEvent): State<*>? =
        paymentHandler(state)?.onChangePersonaError(event)

    override fun handlePersonaChangeResponse(state: State<*>, event: PersonaChangeResponseEvent): State<*>? =
        paymentHandler(state)?.onPersonaChangeResponse(event)

    companion object {
        /**
         * The key BaseIdleEventHandler.returnToSavedAddressState reads.
         */
        const val CLICK_SET_ADDRESS_BEFORE_PROPOSAL_STATE_KEY = IdleEventHandler.CLICK_SET_ADDRESS_BEFORE_PROPOSAL_STATE_KEY
    }
}
