/*
 * Suspending work run in a supplied scope, tagged with a lifecycle state.
 */
package via.rider.util.coroutines

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

interface LifecycleTask {
    val state: Lifecycle.State
    suspend fun execute(scope: CoroutineScope)
}
