package via.rider.features.dialogs

/**
 * A dialog a screen currently shows.
 */
sealed class DialogState
