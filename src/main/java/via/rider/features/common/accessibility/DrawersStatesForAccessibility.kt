package via.rider.features.common.accessibility

import via.rider.features.common.drawer.DrawerScreen

/**
 * Data class used to decide what Accessibility behavior to follow based on
 * current UI states of different components.
 *
 * An overlay counts as shown when the drawer screen is modal or an alert drawer is shown.
 */
data class DrawersStatesForAccessibility(
    val bottomSheetState: Int,
    val mainDrawerY: Int,
    private val drawerScreen: DrawerScreen,
    private val isAlertDrawerShown: Boolean,
) {
    /**
     * Any screen other than Hidden counts as non-default.
     */
    val isNotDefaultScreen: Boolean = drawerScreen !is DrawerScreen.Hidden
    /**
     * Either a Modal screen or a shown alert drawer alone marks the overlay as shown.
     */
    val isOverlayShown: Boolean = drawerScreen is DrawerScreen.Modal || this.isAlertDrawerShown
}
