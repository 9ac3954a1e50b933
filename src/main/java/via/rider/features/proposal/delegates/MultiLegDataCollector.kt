/*
 * Reacts to each multi-leg data emission by hiding the soft keyboard and then opening the trip
 * details drawer for that leg. The activity is held only through a weak reference, so this
 * long-running collector does not keep it alive. If the activity has already been collected, the
 * keyboard step is skipped but navigation still happens. The task reports Lifecycle.State.STARTED
 * as its lifecycle state.
 */
package via.rider.features.proposal.delegates

import android.app.Activity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.lang.ref.WeakReference
import via.rider.activities.multileg.MultiLegData
import via.rider.activities.multileg.MultilegLegInfo
import via.rider.features.common.drawer.DrawerRouter
import via.rider.infra.utils.KeyboardUtils
import via.rider.util.coroutines.LifecycleTask

class MultiLegDataCollector(
    activity: Activity,
    private val multiLegDataFlow: Flow<MultiLegData>,
    private val drawerRouter: DrawerRouter,
) : LifecycleTask {

    override val state: Lifecycle.State
        get() = Lifecycle.State.STARTED

    private val activityRef = WeakReference(activity)

    override suspend fun execute(scope: CoroutineScope) {
        multiLegDataFlow.collect { multiLegData ->
            activityRef.get()?.let(KeyboardUtils::hideKeyboard)

            // When an emission has no trip id, it only hides the keyboard and the drawer does not
            // change.
            multiLegData.tripId?.let {
                // Going back from this screen returns the drawer to the proposal screen. The flags
                // mark it as a multi-leg view that was opened neither from the map nor from the
                // en-route widget.
                drawerRouter.showTripDetails(
                    tripId = it,
                    bookingId = multiLegData.bookingId,
                    recurringType = multiLegData.recurringType,
                    multilegLegInfo = MultilegLegInfo(
                        tripId = multiLegData.tripId,
                        bookingId = multiLegData.bookingId,
                        legId = multiLegData.legId,
                        legName = multiLegData.legName,
                        legStart = multiLegData.legStart,
                        legEnd = multiLegData.legEnd,
                        legStatus = multiLegData.legStatus
                    ),
                    backNavigationAction = {
                        drawerRouter.showProposal()
                    }, openedFromEnrouteWidget = false, fromMap = false,
                    isMultileg = true, rideCount = multiLegData.rideCount,
                    note = multiLegData.note,
                    tripDetails = multiLegData.tripDetails
                )
            }
        }
    }
}
