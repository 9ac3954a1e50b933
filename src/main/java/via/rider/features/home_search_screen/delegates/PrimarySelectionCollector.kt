/*
 * Passes each emitted origin selection to the delegate's out-of-zone check, but only while no
 * destination is selected.
 */
package via.rider.features.home_search_screen.delegates

import kotlinx.coroutines.flow.FlowCollector
import via.rider.viewmodel.mapactivity.destinationSelectionFlow
import via.rider.viewmodel.mapactivity.entities.OriginSelection

internal class PrimarySelectionCollector(private val delegate: PartialSelectedSearchResultOutOfZoneDialogDelegate) : FlowCollector<OriginSelection?> {
    override suspend fun emit(value: OriginSelection?) {
        onPrimarySelection(value)
    }

    fun onPrimarySelection(selection: OriginSelection?) {
        // The destination is read from the flow's current value at emission time, not collected
        // here.
        if (delegate.originDestinationRepository.destinationSelectionFlow().value == null) {
            delegate.handleSelection(selection)
        }
    }
}
