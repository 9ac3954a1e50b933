package via.rider.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.frontend.entity.ride.RideStatus
import via.rider.statemachine.events.toolbar.ProfileSwitcherClickedEvent
import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.proposal.ProposalState
import via.statemachine.State

/**
 * The map screen's toolbar: whether the profile/payment ribbon and the menu button show, whether
 * the ribbon may collapse, and whether a persona change is to be shown.
 */
class ToolbarViewModel(application: Application) :
    ViaRiderStateMachineViewModel<State<*>>(application) {

    private val paymentViewVisibilityData = MutableLiveData(View.VISIBLE)
    private val hamburgerMenuButtonVisibilityData = MutableLiveData(View.VISIBLE)

    /** View.VISIBLE, View.INVISIBLE or View.GONE for the profile/payment ribbon. */
    val paymentViewVisibility: LiveData<Int> = paymentViewVisibilityData

    /** View.VISIBLE, View.INVISIBLE or View.GONE for the menu button. */
    val hamburgerMenuButtonVisibility: LiveData<Int> = hamburgerMenuButtonVisibilityData

    private var paymentProfileInProgress = false
    private var changePersona = false
    private var collapsePaymentView = true

    fun isPaymentProfileInProgress(): Boolean = paymentProfileInProgress

    fun setPaymentProfileInProgress(inProgress: Boolean) {
        paymentProfileInProgress = inProgress
    }

    fun shouldChangePersona(): Boolean = changePersona

    fun setShouldChangePersona(shouldChange: Boolean) {
        changePersona = shouldChange
    }

    fun canCollapsePaymentView(): Boolean = collapsePaymentView

    fun setCanCollapsePaymentView(canCollapse: Boolean) {
        collapsePaymentView = canCollapse
    }

    fun setPaymentViewVisibility(visibility: Int) {
        paymentViewVisibilityData.value = visibility
    }

    fun setHamburgerMenuButtonVisibility(visibility: Int) {
        hamburgerMenuButtonVisibilityData.value = visibility
    }

    /**
     * The ribbon's visibility: hidden while a ride is accepted or on board, since the payment of a
     * running ride can't change; otherwise as set.
     */
    fun getPaymentViewStatus(heartbeatInfo: HeartbeatInfo?): Int {
        val rideStatus = heartbeatInfo?.rideStatus
        return if (rideStatus == RideStatus.ACCEPTED || rideStatus == RideStatus.BOARDED) {
            View.GONE
        } else {
            paymentViewVisibilityData.value ?: View.VISIBLE
        }
    }

    /**
     * The screen the ribbon is on, for the payment method screen's analytics: set pickup, set
     * drop-off or proposal; null on any other screen.
     */
    fun getAccessFromScreen(): AccessFromScreenEnum? =
        when (getCurrentState()) {
            is SetOriginState -> AccessFromScreenEnum.SetPickup
            is SetDestinationState -> AccessFromScreenEnum.SetDropoff
            is ProposalState -> AccessFromScreenEnum.Proposal
            else -> null
        }

    /** The profile switcher was clicked: the state machine opens the profile selection. */
    fun openProfileSelection() {
        dispatchEventClass(ProfileSwitcherClickedEvent::class.java)
    }
}
