/*
 * Passes each non-null preschedule booking success model from a LiveData to the onSuccess callback
 * while an owner is bound. bindOwner and releaseOwner must be paired, because both use the same
 * observer instance.
 */
package via.rider.features.proposal.delegates

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import via.rider.common.LifecycleObserverDelegate
import via.rider.features.accept_proposals.viewmodel.PrescheduleBookingSuccessModel

class PrescheduleSuccessObserver(
    private val acceptPrescheduleSuccessLiveData: LiveData<PrescheduleBookingSuccessModel>,
    private val onSuccess: (PrescheduleBookingSuccessModel) -> Unit,
) : LifecycleObserverDelegate {

    override fun bindOwner(owner: LifecycleOwner) {
        acceptPrescheduleSuccessLiveData.observe(owner, successObserver)
    }

    override fun releaseOwner() {
        acceptPrescheduleSuccessLiveData.removeObserver(successObserver)
    }

    /**
     * This is declared after the methods that use it. Property initializers still run during
     * construction, so it is set before bindOwner can be called.
     */
    private val successObserver = Observer<PrescheduleBookingSuccessModel> {
        it?.let(::notifySuccess)
    }

    private fun notifySuccess(prescheduleSuccess: PrescheduleBookingSuccessModel) {
        onSuccess.invoke(prescheduleSuccess)
    }
}
