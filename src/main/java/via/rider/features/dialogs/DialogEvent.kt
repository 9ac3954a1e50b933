package via.rider.features.dialogs

/**
 * A one-off request from a view model to show a dialog.
 */
sealed class DialogEvent
