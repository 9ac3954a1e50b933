package via.rider.viewmodel.mapactivity.entities

import via.rider.model.AddressEntity

/**
 * One side's selection as the map shows it: the selection itself and whether that side is the
 * selected (highlighted) one. LocationSelectionManager builds it from the current selection.
 */
data class SelectionFeature(
    val selection: OriginSelection,
    val isSelected: Boolean = false,
) {
    val address: AddressEntity? get() = selection.address
}
