/*
 * Turns API errors from the proposal flow into one of two outcomes: an announcement handled by
 * OnProposalErrorUseCase, or an API error dialog. Each non-null error is unwrapped and offered to
 * the use case only if it carries an announcement. The dialog is shown when the use case returns
 * false or when there is no announcement. The ride-capping flag passed to the dialog comes from
 * the banner's visible state at the moment the error arrives.
 */
package via.rider.features.proposal.delegates

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import via.rider.features.dialog.ProposalNavigator
import via.rider.features.proposal.usecase.OnProposalErrorUseCase
import via.rider.features.ride_capping.model.RideCappingIndicatorCircleState
import via.rider.features.ride_capping.usecase.data_source.RideCappingBannerVisibleFlowDataSource
import via.rider.features.timeslots.viewmodel.HomePrescheduleTimeslotsViewModel
import via.rider.util.coroutines.LifecycleTask
import via.rider.viewmodel.ExceptionWrapper

class ProposalErrorCollector(
    private val homePrescheduleTimeslotsViewModel: HomePrescheduleTimeslotsViewModel,
    private val proposalDialogNavigator: ProposalNavigator,
    private val onProposalErrorUseCase: OnProposalErrorUseCase,
    private val rideCappingBannerVisibleFlowDataSource:
        RideCappingBannerVisibleFlowDataSource,
    private val errorFlow: Flow<ExceptionWrapper.ApiErrorWrapper>,
) : LifecycleTask {

    override val state: Lifecycle.State
        get() = Lifecycle.State.STARTED

    override suspend fun execute(scope: CoroutineScope) {
        errorFlow.filterNotNull().collect { errorWrapper ->
            val apiError = errorWrapper.unwrap()
            // Errors carrying an announcement go to the use case first; the dialog is the fallback
            val announcementShown =
                if (apiError.announcement != null) {
                    // The Boolean result says whether the use case displayed something. If it did,
                    // the dialog below is skipped.
                    onProposalErrorUseCase.handle(homePrescheduleTimeslotsViewModel, apiError)
                } else false

            // This is true only when the banner state exists and its indicator is EMPTY. A null
            // state gives false, and the value is computed even when no dialog follows.
            val isRidecapping = rideCappingBannerVisibleFlowDataSource
                .visibleFlow()
                .value
                ?.indicatorState == RideCappingIndicatorCircleState.EMPTY

            if (!announcementShown) {
                proposalDialogNavigator.showApiError(apiError, isRidecapping)
            }
        }
    }
}
