/*
 * Drives a repeating loading signal on the main thread. startRefreshing sets loadingState to true
 * at once and again every minute, until stopRefreshing or onCleared removes the pending callbacks.
 * Subclasses supply the LiveData and the onRefresh action, which stopRefreshing always calls;
 * hideLoading sets the flag back to false.
 */
package via.rider.components.pubtrans.linedetails

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import via.rider.RiderApplication
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.util.ClientUtil

abstract class LineDetailsViewModel : ViewModel() {
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Computed again on every read, so each access asks ClientUtil for the current details instead
     * of keeping one copy.
     */
    val clientDetails: ClientDetails? get() = RiderApplication.getInstance().let { ClientUtil(it).getClientDetails() }

    abstract val loadingState: MutableLiveData<Boolean>
    private var running = false

    // Marks loading and re-posts itself every TIME_STEP_MILLIS while refreshing is running
    private val runnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                loadingState.value = true
                handler.postDelayed(this, TIME_STEP_MILLIS)
            }
        }
    }

    abstract fun onRefresh()

    fun hideLoading() {
        loadingState.value = false
    }

    fun startRefreshing() {
        // The running guard stops a second call from starting a second chain of delayed posts,
        // which would make the loading flag fire twice as often.
        if (!running) {
            runnable.run()
            running = true
        }
    }

    /**
     * onRefresh is called even if refreshing was never started.
     */
    fun stopRefreshing() {
        if (running) {
            running = false
            handler.removeCallbacksAndMessages(null)
        }
        onRefresh()
    }

    override fun onCleared() {
        running = false
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    companion object {
        private const val TIME_STEP_MILLIS: Long = 60000
    }
}
