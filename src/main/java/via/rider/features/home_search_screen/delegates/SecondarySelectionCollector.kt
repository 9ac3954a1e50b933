/*
 * Passes each emitted destination selection to the delegate's out-of-zone check, but only while no
 * origin is selected.
 */
package via.rider.features.home_search_screen.delegates

import kotlinx.coroutines.flow.FlowCollector
import via.rider.viewmodel.mapactivity.entities.OriginSelection
import via.rider.viewmodel.mapactivity.originSelectionFlow

internal class SecondarySelectionCollector(private val delegate: PartialSelectedSearchResultOutOfZoneDialogDelegate) : FlowCollector<OriginSelection?> {
    override suspend fun emit(value: OriginSelection?) {
        onSecondarySelection(value)
    }

    fun onSecondarySelection(selection: OriginSelection?) {
        // The origin is read from the flow's current value at emission time, not collected here.
        if (delegate.originDestinationRepository.originSelectionFlow().value == null) {
            delegate.handleSelection(selection)
        }
    }
}
