package via.rider.features.trip_details.ui.options

/**
 * Which entries the trip options dialog offers for the current trip.
 */
data class TripOptionsDialogSettings(
    val showImLateOption: Boolean = false,
    val showCancelOption: Boolean = false,
)
