package via.rider.features.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Whether a screen shows its blocking progress indicator.
 */
class ProgressViewModel : ViewModel() {
    /**
     * Starts false, so observers first see the indicator hidden; every setter writes with
     * setValue, which needs the main thread.
     */
    private val progress = MutableLiveData(false)

    fun getProgress(): LiveData<Boolean> = progress

    fun showProgress() {
        progress.value = true
    }

    fun hideProgress() {
        progress.value = false
    }

    fun setProgress(isShown: Boolean) {
        progress.value = isShown
    }
}
