package via.rider.statemachine.viewaction

/**
 * Asks the view to recalculate the height of the bottom views (and so the map padding) from the
 * fixed height. The address views count only while the rider is not selecting on the map.
 */
data class CalculateHeightViewAction(
    val fixedHeight: Int,
    val isNotSelectingOnMap: Boolean,
    val forceRecalculate: Boolean = false
)
