package via.rider.common.dispatcher

import kotlinx.coroutines.J
import kotlinx.coroutines.b0

/**
 * Dispatcher lookups go through this one getter; the lint suppression covers only this return.
 */
object DefaultDispatcherProvider {
    val defaultDispatcher: J
        get() {
            @Suppress("InjectDispatcher")
            return b0.b()
        }
}
