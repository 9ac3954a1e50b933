package via.rider.features.navigation_drawer

/**
 * Which navigation drawer changed.
 */
enum class NavDrawerType {
    SideMenu,
}
