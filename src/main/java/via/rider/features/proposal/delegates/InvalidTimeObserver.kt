/*
 * Shows an invalid-time error dialog through the proposal navigator for each value emitted by the
 * LiveData, but only while an owner is bound. bindOwner and releaseOwner share a single observer
 * instance, so a removal undoes exactly the registration made earlier.
 */
package via.rider.features.proposal.delegates

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import via.rider.common.LifecycleObserverDelegate
import via.rider.features.dialog.ProposalNavigator
import via.rider.frontend.error.InvalidTimeError

class InvalidTimeObserver(
    private val acceptPrescheduleErrorLiveData: LiveData<InvalidTimeError>,
    private val proposalDialogNavigator: ProposalNavigator,
) : LifecycleObserverDelegate {

    /**
     * Unlike the other observers, this one forwards values without any null check.
     */
    private val invalidTimeObserver = Observer<InvalidTimeError> { showInvalidTime(it) }

    override fun bindOwner(owner: LifecycleOwner) {
        acceptPrescheduleErrorLiveData.observe(owner, invalidTimeObserver)
    }

    override fun releaseOwner() {
        acceptPrescheduleErrorLiveData.removeObserver(invalidTimeObserver)
    }

    private fun showInvalidTime(it: InvalidTimeError) {
        proposalDialogNavigator.showInvalidTimeError(it)
    }
}
