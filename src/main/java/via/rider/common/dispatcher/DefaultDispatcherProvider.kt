/*
 * Hands out the Default coroutine dispatcher through a getter that returns Dispatchers.Default on
 * every read.
 */
package via.rider.common.dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DefaultDispatcherProvider {
    val defaultDispatcher: CoroutineDispatcher
        get() {
            @Suppress("InjectDispatcher")
            return Dispatchers.Default
        }
}
