/*
 * Throttles a flow: an item arriving after the window is emitted at once and opens a new window,
 * while items inside the window each restart a delayed job that emits only the newest one.
 */
package via.rider.util.coroutines

import android.os.SystemClock
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Emits at most one item per [waitMillis]. An item that arrives inside the window replaces
 * any pending one and is emitted once the window ends.
 */
fun <T> Flow<T>.throttle(waitMillis: Int) = flow {
    coroutineScope {
        val context = coroutineContext
        var nextMillis = 0L
        var job: Deferred<Unit>? = null
        val mutex = Mutex()
        collect {
            mutex.withLock {
                val currentTime = SystemClock.uptimeMillis()
                // With waitMillis 100, A at 0 is emitted and the window ends at 100; B at 30 and C
                // at 50 each restart the job, so only C is emitted near 100.
                if (nextMillis >= currentTime) {
                    job?.cancel()
                    val delayNext = nextMillis
                    job = async(Dispatchers.Default) {
                        delay(delayNext - currentTime)
                        mutex.withLock {
                            // If nextMillis has moved, another item was emitted directly in the
                            // meantime, so this one is dropped.
                            if (delayNext == nextMillis) {
                                nextMillis = SystemClock.uptimeMillis() + waitMillis
                                // The job runs on Default, so emission switches back to the
                                // collecting context.
                                withContext(context) { emit(it) }
                            }
                        }
                    }
                } else {
                    nextMillis = waitMillis + currentTime
                    emit(it)
                    job?.cancel()
                }
            }
        }
    }
}
