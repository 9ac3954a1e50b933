package via.rider.features.navigation

/**
 * A one-off request from a view model to leave the screen.
 */
sealed class NavigationEvent
