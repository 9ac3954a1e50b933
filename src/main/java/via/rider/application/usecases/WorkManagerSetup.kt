/*
 * Builds a WorkManager configuration whose workers are created by the Hilt worker factory, so they
 * can receive injected dependencies.
 */
package via.rider.application.usecases

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration

class WorkManagerSetup(private val workerFactory: HiltWorkerFactory) {

    fun createWorkConfiguration(): Configuration {
        return Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }
}
