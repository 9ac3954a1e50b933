package via.rider.features.extra_passengers.di.repository

import android.content.Context
import dagger.hilt.EntryPoints
import via.rider.features.booking_flow.repository.BookingFlowStore
import via.rider.features.booking_flow.usecases.BookingFlowActionsViewModelDelegate
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate
import via.rider.features.extra_passengers.di.module.ExtraPassengersEntryPoint
import via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegate
import via.rider.managers.ConcessionPlusOneResponseManager
import via.rider.repository.RideScheduleRepository
import via.rider.viewmodel.mapactivity.LocationSelectionManager

/**
 * What the rider chose along one proposal flow (from the booking step to the booked ride): the
 * timeslot method and whether a timeslot was picked, the passengers chip text, and the flow's
 * type and status for analytics.
 *
 * [reset] forgets the flow's own choices; [clear] also drops the schedule, the passengers and the
 * booking session, as after a finished ride.
 */
class ProposalFlowHelperRepository(
    private val rideScheduleRepository: RideScheduleRepository,
    private val concessionPlusOneResponseManager: ConcessionPlusOneResponseManager,
    private val bookingFlowActionsDelegate: BookingFlowActionsViewModelDelegate,
    private val passengerAndLuggageSelectionDelegate: PassengerAndLuggageSelectionDelegate,
    private val bookingScheduleRideSelectDelegate: BookingScheduleRideSelectViewModelDelegate,
    private val locationSelectionManager: LocationSelectionManager,
    private val bookingFlowStore: BookingFlowStore,
) {

    @Volatile
    private var selectedTimeslotMethod: String? = null

    @Volatile
    private var timeslotSelected = false

    @Volatile
    private var forceScheduleStep = false

    @Volatile
    private var preschedulingAllowed = true

    @Volatile
    private var passengersText: String? = null

    @Volatile
    private var proposalFlowType: String? = null

    @Volatile
    private var proposalFlowStatus: String? = null

    fun getSelectedTimeslotMethod(): String? = selectedTimeslotMethod

    fun setSelectedTimeslotMethod(method: String?) {
        selectedTimeslotMethod = method
    }

    fun isTimeslotSelected(): Boolean = timeslotSelected

    fun setTimeslotSelected(selected: Boolean) {
        timeslotSelected = selected
    }

    /**
     * Once a timeslot was picked in this flow, the booking flow does not ask for the time again.
     */
    fun shouldSkipSchedulePrompt(): Boolean = timeslotSelected

    fun shouldForceScheduleStep(): Boolean = forceScheduleStep

    fun setForceScheduleStep(force: Boolean) {
        forceScheduleStep = force
    }

    fun isPreschedulingAllowed(): Boolean = preschedulingAllowed

    fun setPreschedulingAllowed(allowed: Boolean) {
        preschedulingAllowed = allowed
    }

    fun updatePassengersText(text: String?) {
        passengersText = text
    }

    fun getPassengersText(): String? = passengersText

    fun getProposalFlowType(): String? = proposalFlowType

    fun setProposalFlowType(type: String?) {
        proposalFlowType = type
    }

    fun getProposalFlowStatus(): String? = proposalFlowStatus

    fun setProposalFlowStatus(status: String?) {
        proposalFlowStatus = status
    }

    /**
     * Starts a new flow: the flow's choices are forgotten and [flowType] becomes its type.
     */
    @JvmOverloads
    fun reset(flowType: String? = null) {
        selectedTimeslotMethod = null
        timeslotSelected = false
        forceScheduleStep = false
        preschedulingAllowed = true
        proposalFlowType = flowType
        proposalFlowStatus = null
        bookingFlowActionsDelegate.onFlowReset()
    }

    /**
     * Ends the flow and everything chosen for it: schedule, passengers, booking session.
     */
    fun clear() {
        reset()
        passengersText = null
        rideScheduleRepository.clear()
        bookingScheduleRideSelectDelegate.clearSchedule()
        passengerAndLuggageSelectionDelegate.resetSelection()
        concessionPlusOneResponseManager.reset()
        bookingFlowStore.reset()
    }

    companion object {
        /**
         * The app-wide instance, for code that Hilt does not inject.
         */
        @JvmStatic
        fun getInstance(context: Context): ProposalFlowHelperRepository =
            EntryPoints.get(context.applicationContext, ExtraPassengersEntryPoint::class.java)
                .getProposalFlowHelperRepository()
    }
}
