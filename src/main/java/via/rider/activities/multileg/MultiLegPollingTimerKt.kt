/*
 * Runs an action again and again in an async coroutine until the returned Deferred or its scope is
 * cancelled.
 */
package via.rider.activities.multileg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

fun CoroutineScope.launchPeriodicAsync(
    repeatMillis: Long,
    action: () -> Unit
): Deferred<Unit> = async {
    while (isActive) {
        // The delay comes first, so the first run happens only after one full period. Cancelling
        // during the wait stops the loop.
        delay(repeatMillis)
        action()
    }
}
