package via.rider.features.navigation_drawer

/**
 * Whether a navigation drawer is open.
 */
enum class NavDrawerState {
    Opened,
    Closed,
}
