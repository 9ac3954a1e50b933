/*
 * Runs the accept-proposal use case in viewModelScope and reports through two hot flows and two
 * LiveData. The start is emitted right away. On success a prebooked ride posts its booking model,
 * and every success emits a heartbeat. On failure the error LiveData receives an Exception.
 */
package via.rider.features.accept_proposals.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import via.rider.features.accept_proposals.models.AcceptProposalModel
import via.rider.features.accept_proposals.usecase.AcceptProposalsUseCase
import via.rider.frontend.entity.ride.RideProposal
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRideDetails

/**
 * Accepting a proposal: the booking starts ([acceptProposalFlowStarted]) and ends in the booked
 * ride ([acceptPrescheduleSuccessLiveData], then an early heartbeat that reports it) or in the
 * error ([acceptPrescheduleErrorLiveData]).
 */
class AcceptProposalViewModel(
    private val acceptProposalsUseCase: AcceptProposalsUseCase,
) : ViewModel() {

    /**
     * One extra buffer slot lets tryEmit succeed without suspending. With no collector, the value
     * is dropped, because nothing is replayed.
     */
    private val started = MutableSharedFlow<AcceptProposalModel>(extraBufferCapacity = 1)
    val acceptProposalFlowStarted: Flow<AcceptProposalModel> = started

    private val heartbeat = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val sendHeartbeatAfterRideConfirmation: Flow<Boolean> = heartbeat

    private val success = MutableLiveData<PrescheduleBookingSuccessModel>()
    val acceptPrescheduleSuccessLiveData: LiveData<PrescheduleBookingSuccessModel> = success

    private val error = MutableLiveData<Exception>()
    val acceptPrescheduleErrorLiveData: LiveData<Exception> = error

    /** Books [proposal] for the ride described by [rideDetails] (a timeslot in it: prebooked). */
    fun acceptProposal(proposal: RideProposal, rideDetails: PrescheduledRecurringSeriesRideDetails?) {
        // A ride counts as prebooked exactly when its details carry opening timeslots.
        val isPrescheduled = rideDetails?.openingTimeSlotsTs != null
        // A missing proposal id is reported as 0.
        started.tryEmit(AcceptProposalModel(proposal.proposalId ?: 0L, proposal.proposalUUID, isPrescheduled))
        viewModelScope.launch {
            // A failure is posted as the error; a Throwable that is not an Exception is wrapped in
            // one.
            acceptProposalsUseCase(proposal, rideDetails)
                .onSuccess { response ->
                    if (isPrescheduled) {
                        // Only prebooked rides post this model; other successes only emit the
                        // heartbeat.
                        success.value = PrescheduleBookingSuccessModel(
                            rideId = response.prescheduledRecurringSeries?.id,
                            title = response.title,
                            message = response.message,
                            response = response,
                        )
                    }
                    // Emitted after the success model has been posted.
                    heartbeat.emit(true)
                }
                .onFailure { error.value = it as? Exception ?: Exception(it) }
        }
    }
}
