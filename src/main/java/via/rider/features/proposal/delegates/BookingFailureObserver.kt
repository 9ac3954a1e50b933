/*
 * Sends booking errors from a LiveData to both the proposal navigator and a failure callback, for
 * as long as a lifecycle owner is bound. bindOwner registers one shared observer instance and
 * releaseOwner removes that same instance. For each non-null exception, an error is shown first
 * and then onBookingFailed runs.
 */
package via.rider.features.proposal.delegates

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import via.rider.common.LifecycleObserverDelegate
import via.rider.features.dialog.ProposalNavigator

class BookingFailureObserver(
    private val acceptPrescheduleErrorLiveData: LiveData<Exception>,
    private val proposalDialogNavigator: ProposalNavigator,
    private val onBookingFailed:(Exception) -> Unit,

    ) : LifecycleObserverDelegate {

    /**
     * This is kept as a field so that releaseOwner can remove the same instance that bindOwner
     * added.
     */
    private val errorObserver = Observer<Exception> {
        it?.let(::handleError)
    }

    override fun bindOwner(owner: LifecycleOwner) {
        acceptPrescheduleErrorLiveData.observe(owner, errorObserver)
    }

    override fun releaseOwner() {
        acceptPrescheduleErrorLiveData.removeObserver(errorObserver)
    }

    private fun handleError(e:Exception) {
        proposalDialogNavigator.showError(e)
        onBookingFailed.invoke(e)
    }
}
