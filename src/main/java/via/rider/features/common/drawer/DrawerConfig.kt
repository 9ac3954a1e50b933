package via.rider.features.common.drawer

/**
 * How the drawer around a screen behaves.
 */
data class DrawerConfig(
    val skipPartiallyExpandedAccessAvailable: Boolean = false,
    val dismissible: Boolean = false,
)
