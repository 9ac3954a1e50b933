/*
 * Shows an out-of-zone dialog for a typed-in search result that falls outside the zone while only
 * one end of the trip is selected. execute launches two coroutines in the given scope: one
 * collects origin selections and the other destination selections. Each goes through a collector
 * that calls handleSelection only when the opposite side's current value is null. handleSelection
 * decides whether to show the dialog, and showOutOfZoneDialog builds it and hands it to the
 * DialogManager.
 */
package via.rider.features.home_search_screen.delegates

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import via.rider.RiderApplication
import via.rider.features.dialog.DialogManager
import via.rider.features.dialog.models.ActionDialog
import via.rider.model.SearchEntryPoint
import via.rider.util.coroutines.LifecycleTask
import via.rider.viewmodel.mapactivity.LocationSelectionManager
import via.rider.viewmodel.mapactivity.destinationSelectionFlow
import via.rider.viewmodel.mapactivity.originSelectionFlow
import via.rider.viewmodel.mapactivity.entities.OriginSelection
import warwick.uni.R

/**
 * originDestinationRepository is internal so that both collectors can read the opposite flow's
 * current value.
 */
class PartialSelectedSearchResultOutOfZoneDialogDelegate(
    internal val originDestinationRepository: LocationSelectionManager,
    private val dialogManager: DialogManager,
    private val application: RiderApplication
) : LifecycleTask {

    override val state = Lifecycle.State.STARTED

    /**
     * launch returns immediately, so execute returns at once while both collections keep running
     * until the scope is cancelled.
     */
    override suspend fun execute(scope: CoroutineScope) {
        scope.launch {
            originDestinationRepository.originSelectionFlow().collect(
                PrimarySelectionCollector(
                    this@PartialSelectedSearchResultOutOfZoneDialogDelegate
                )
            )
        }
        scope.launch {
            originDestinationRepository.destinationSelectionFlow().collect(
                SecondarySelectionCollector(
                    this@PartialSelectedSearchResultOutOfZoneDialogDelegate
                )
            )
        }
    }

    private fun showOutOfZoneDialog() {
        // The dialog is cancellable, and its single button has an empty click action.
        val dialog = ActionDialog(
            tag = "search_result_out_of_zone",
            isCancellable = true,
            message = application.getString(R.string.ooz_error_message),
            primaryButtonText = application.getString(R.string.got_it),
            onPrimaryButtonClick = {}
        )
        dialogManager.showDialog(dialog)
    }

    /**
     * A null selection gives false for both checks, so nothing shows. A TypeIn selection whose
     * resolution has isInZone false shows the dialog. A null resolution is never treated as out of
     * zone.
     */
    internal fun handleSelection(selection: OriginSelection?) {
        val isTypeIn = selection?.entryPoint is SearchEntryPoint.TypeIn
        val locationResolution = selection?.locationResolution
        val outZone = locationResolution != null && !locationResolution.isInZone
        if (isTypeIn && outZone) {
            showOutOfZoneDialog()
        }
    }
}
