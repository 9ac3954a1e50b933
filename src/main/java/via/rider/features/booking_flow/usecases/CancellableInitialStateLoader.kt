/*
 * Runs a suspending loader in its own coroutine and waits for it. Cancelling the caller also
 * cancels that coroutine. invoke records the loader and the job, and cancel() stops only the most
 * recently started job.
 */
package via.rider.features.booking_flow.usecases

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import via.rider.infra.logging.ViaLogger

class CancellableInitialStateLoader() {
    /**
     * Unconfined starts the loader on the calling thread until its first suspension. The scope has
     * no parent job, so the launched work is not tied to the caller.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private var loadJob: Job? = null

    private var loader: (suspend () -> Unit)? = null

    fun cancel() {
        loadJob?.cancel()
        loadJob = null
    }

    suspend fun invoke(loader: suspend () -> Unit) {
        this.loader = loader
        val job =
            scope
                .launch {
                    ensureActive()
                    loader()
                }
        loadJob = job
        try {
            job.join()
        } catch (e: CancellationException) {
            LOGGER.warning("Initial state loading was cancelled: ${e.message}")
            // The job belongs to scope rather than the caller, so without this line it would keep
            // running after the caller's cancellation.
            job.cancel()
            throw e
        }
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(CancellableInitialStateLoader::class.java)
    }
}
