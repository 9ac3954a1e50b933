/*
 * Updates the payment-view part of a state's shared core payload when payment and persona toolbar
 * events arrive. It then rebuilds the same state class with that payload, so the screen refreshes
 * in place. The handler is bound to one state and its payload at construction, and every method
 * mutates that payload object before building. The profile-switcher, request-sent and response
 * handlers mark a profile change as pending, sent and successful. The error handler clears the
 * payment view and shows the error message in an alert.
 */
package via.rider.statemachine.eventhandlers

import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.interfaces.CorePayloadProvider
import via.rider.statemachine.events.toolbar.ChangePersonaErrorEvent
import via.rider.statemachine.events.toolbar.ChangePersonaRequestSent
import via.rider.statemachine.events.toolbar.PaymentMethodClickedEvent
import via.rider.statemachine.events.toolbar.PersonaChangeResponseEvent
import via.rider.statemachine.events.toolbar.ProfileSwitcherClickedEvent
import via.rider.statemachine.payload.PaymentViewPayload
import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.proposal.ProposalState
import via.smvvm.payload.AlertDialogPayload
import via.statemachine.State
import via.statemachine.StateMachine

class PaymentStateEventHandler(
  private val stateMachine: StateMachine,
  private val state: State<*>,
  private val payload: CorePayloadProvider
) {
  fun onChangePersonaError(event: ChangePersonaErrorEvent): State<*> {
    // The payment view is dropped rather than marked failed, so only the alert tells the rider
    // about the error.
    payload.corePayload.paymentViewPayload = null
    payload.corePayload.alertDialogPayload = AlertDialogPayload.Builder().setMessage(event.payload.message).build()

    return stateMachine.buildState(
      State.Builder(state.javaClass).setPayload(this.payload)
    )
  }

  fun onChangePersonaRequestSent(event: ChangePersonaRequestSent?): State<*> {
    payload.corePayload.paymentViewPayload = PaymentViewPayload(
      mapStateToAccessScreen(state),
      PaymentViewPayload.PaymentViewAction.CHANGE_PROFILES,
      PaymentViewPayload.PersonaChangeStatus.SENT
    )
    return stateMachine.buildState(
      State.Builder(state.javaClass).setPayload(payload)
    )
  }

  fun onPaymentMethodClicked(event: PaymentMethodClickedEvent?): State<*> {
    // No persona status is set here, because opening payment methods is not a profile change.
    payload.corePayload.paymentViewPayload = PaymentViewPayload(
      mapStateToAccessScreen(state),
      PaymentViewPayload.PaymentViewAction.OPEN_PAYMENT,
      null
    )
    return stateMachine.buildState(
      State.Builder(state.javaClass).setPayload(payload)
    )
  }

  fun onPersonaChangeResponse(event: PersonaChangeResponseEvent?): State<*> {
    payload.corePayload.paymentViewPayload = PaymentViewPayload(
      mapStateToAccessScreen(state),
      PaymentViewPayload.PaymentViewAction.CHANGE_PROFILES,
      PaymentViewPayload.PersonaChangeStatus.SUCCESS
    )
    return stateMachine.buildState(
      State.Builder(state.javaClass).setPayload(payload)
    )
  }

  private fun mapStateToAccessScreen(state: State<*>): AccessFromScreenEnum? =
    when (state) {
      is SetOriginState -> AccessFromScreenEnum.SetPickup
      is SetDestinationState -> AccessFromScreenEnum.SetDropoff
      is ProposalState -> AccessFromScreenEnum.Proposal
      else -> null
    }

  fun onProfileSwitcherClicked(event: ProfileSwitcherClickedEvent?): State<*> {
    payload.corePayload.paymentViewPayload = PaymentViewPayload(
      mapStateToAccessScreen(state),
      PaymentViewPayload.PaymentViewAction.CHANGE_PROFILES,
      PaymentViewPayload.PersonaChangeStatus.PENDING
    )
    return stateMachine.buildState(
      State.Builder(state.javaClass).setPayload(payload)
    )
  }
}
