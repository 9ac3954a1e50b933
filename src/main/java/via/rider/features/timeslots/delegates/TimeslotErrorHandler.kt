/*
 * Turns each APIError from the given flow into an error dialog through TimeslotsNavigator, running
 * as a lifecycle task bound to the STARTED state.
 */
package via.rider.features.timeslots.delegates

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import via.rider.features.timeslots.navigator.TimeslotsNavigator
import via.rider.infra.frontend.error.APIError
import via.rider.util.coroutines.LifecycleTask

class TimeslotErrorHandler(
    private val timeslotsNavigator: TimeslotsNavigator,
    private val errorFlow: Flow<APIError>
) : LifecycleTask {

    override val state: Lifecycle.State = Lifecycle.State.STARTED

    override suspend fun execute(scope: CoroutineScope) {
        // collect suspends until the flow completes or the coroutine is cancelled, so every error
        // emitted meanwhile opens its own dialog, in order.
        errorFlow.filterNotNull().collect {
            timeslotsNavigator.showError(it)
        }
    }
}
