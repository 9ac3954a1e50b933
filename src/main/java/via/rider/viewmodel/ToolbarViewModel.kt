package via.rider.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import via.rider.RiderRepositoryEntryPoint
import via.rider.account.data_manager.AccountDataManager
import via.rider.activities.listeners.ProfileUpdateListener
import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.frontend.entity.rider.RiderProfile
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.response.UpdateProfileResponse
import via.rider.infra.frontend.error.APIError
import via.rider.statemachine.events.toolbar.ClickNegativeWavConfirmationEvent
import via.rider.statemachine.events.toolbar.ClickPositiveWavConfirmationEvent
import via.rider.statemachine.events.toolbar.ClickToolbarWavButtonEvent
import via.rider.statemachine.events.toolbar.ProfileSwitcherClickedEvent
import via.rider.statemachine.events.toolbar.WavToggleUpdateErrorEvent
import via.rider.statemachine.events.toolbar.WavToggleUpdateResponseEvent
import via.rider.statemachine.states.idle.RequestingWavToggleInDestinationState
import via.rider.statemachine.states.idle.RequestingWavToggleInOriginState
import via.rider.statemachine.states.idle.RequestingWavToggleInSetOnMapDestinationState
import via.rider.statemachine.states.idle.RequestingWavToggleInSetOnMapOriginState
import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.idle.WavToggleConfirmationDialogState
import via.rider.statemachine.states.proposal.ProposalState
import via.rider.util.ProfileUtils
import via.smvvm.ActionEvent
import via.smvvm.payload.AlertDialogPayload
import via.smvvm.payload.AlertDialogPayloadHolder
import via.statemachine.State
import via.statemachine.interfaces.SpecificStateChangeListener
import warwick.uni.R

/**
 * The map screen's toolbar: whether the profile/payment ribbon and the menu button show, whether
 * the ribbon may collapse, and whether a persona change is to be shown; and the wheelchair
 * accessible vehicle (WAV) toggle: the button, its confirmation, the update of the rider's
 * profile, and the error of a failed update (shown in the state the toggle was clicked in).
 */
class ToolbarViewModel(application: Application) :
    ViaRiderStateMachineViewModel<State<*>>(application) {

    private val paymentViewVisibilityData = MutableLiveData(View.VISIBLE)
    private val hamburgerMenuButtonVisibilityData = MutableLiveData(View.VISIBLE)

    /** View.VISIBLE, View.INVISIBLE or View.GONE for the profile/payment ribbon. */
    val paymentViewVisibility: LiveData<Int> = paymentViewVisibilityData

    /** View.VISIBLE, View.INVISIBLE or View.GONE for the menu button. */
    val hamburgerMenuButtonVisibility: LiveData<Int> = hamburgerMenuButtonVisibilityData

    private val wavButtonVisibilityData = MutableLiveData(View.GONE)
    private val wavRequiredData = MutableLiveData(false)

    /** The WAV button shows where the operator puts the toggle in the map (display_wav_toggle_in_map). */
    val wavButtonVisibility: LiveData<Int> = wavButtonVisibilityData

    /** The rider's WAV setting (is_wav_required), which the button shows. */
    val isWavRequired: LiveData<Boolean> = wavRequiredData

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

    /** Reads the WAV button's visibility and the rider's setting from the stored configuration and account. */
    fun refreshWavButton() {
        val configuration = RiderRepositoryEntryPoint.fromApplication().localRiderConfigurationRepository
        val display = configuration.appConfigurationMap?.shouldDisplayWavToggleInMap() == true
        wavButtonVisibilityData.value = if (display) View.VISIBLE else View.GONE
        wavRequiredData.value = storedProfile()?.isWavRequired() == true
    }

    /** The WAV button was clicked: the state machine asks for confirmation. */
    fun onWavButtonClicked() {
        dispatchEventClass(ClickToolbarWavButtonEvent::class.java)
    }

    private fun storedProfile(): RiderProfile? =
        AccountDataManager.getInstance().getData().value?.riderAccount?.riderProfile

    override fun onStateChanged(
        newState: State<*>,
        previousState: State<*>?,
        stateChangeType: SpecificStateChangeListener.StateChangeType,
    ) {
        super.onStateChanged(newState, previousState, stateChangeType)
        if (stateChangeType != SpecificStateChangeListener.StateChangeType.STATE_ENTERED) return
        when {
            newState is WavToggleConfirmationDialogState -> showWavConfirmation()
            isRequestingWavToggle(newState) -> requestWavToggle()
            // A failed update comes back to the state the toggle was clicked in, with its error.
            isRequestingWavToggle(previousState) ->
                (newState.getStatePayload() as? AlertDialogPayloadHolder)?.alertDialogPayload?.let { showDialog(it, {}, {}) }
        }
    }

    private fun isRequestingWavToggle(state: State<*>?): Boolean =
        state is RequestingWavToggleInOriginState || state is RequestingWavToggleInDestinationState ||
            state is RequestingWavToggleInSetOnMapOriginState<*> || state is RequestingWavToggleInSetOnMapDestinationState<*>

    private fun showDialog(payload: AlertDialogPayload, onNegative: () -> Unit, onPositive: () -> Unit) {
        val dialog = createAlertDialog(payload, { _, _ -> onNegative() }, { _, _ -> onPositive() }) ?: return
        postAction(ActionEvent("SHOW_ALERT_DIALOG_ACTION", dialog))
    }

    /** Asks whether to turn the rider's WAV setting over; the answer goes to the state machine. */
    private fun showWavConfirmation() {
        val message = getApplication<Application>().getString(
            if (wavRequiredData.value == true) R.string.wav_toggle_confirm_off else R.string.wav_toggle_confirm_on,
        )
        showDialog(
            AlertDialogPayload.Builder().setMessage(message).build(),
            { dispatchEventClass(ClickNegativeWavConfirmationEvent::class.java) },
            { dispatchEventClass(ClickPositiveWavConfirmationEvent::class.java) },
        )
    }

    /**
     * Sends the rider's profile with the WAV setting turned over; the stored account then holds
     * it, and the state machine hears the response or the error.
     */
    private fun requestWavToggle() {
        val activity = mActivityRef?.get()
        val profile = storedProfile()
        if (activity == null || profile == null) {
            dispatchEventWithData(WavToggleUpdateErrorEvent::class.java, APIError("No rider profile to update"))
            return
        }
        val updated = RiderProfile(
            profile.name, profile.contact, profile.marketingToggleText, profile.isWavRequired() != true,
            profile.disabledAccountFields, profile.hiddenAccountFields, profile.riderConsent,
        )
        ProfileUtils.updateProfile(activity, updated, object : ProfileUpdateListener {
            override fun onSuccess(profileUpdate: UpdateProfileResponse) {
                refreshWavButton()
                dispatchEventWithData(WavToggleUpdateResponseEvent::class.java, AccountDataManager.getInstance().getData().value)
            }

            override fun onError(error: APIError) {
                dispatchEventWithData(WavToggleUpdateErrorEvent::class.java, error)
            }
        })
    }
}
