package via.rider.features.navigation

/**
 * A destination that NavigationHandler can open.
 */
sealed class NavItem
