/*
 * Holds three lazily created, app-wide executors: one background thread for storage work, a
 * three-thread pool for network calls, and a poster onto the main looper.
 */
package via.rider.infra.frontend.repository.core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppExecutors {
    val diskIO: Executor by lazy {
        Executors.newSingleThreadExecutor()
    }

    val networkIO: Executor by lazy {
        Executors.newFixedThreadPool(3)
    }

    val mainThread: Executor by lazy {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        Executor { command -> mainThreadHandler.post(command) }
    }
}
