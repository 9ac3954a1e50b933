/*
 * Navigation target that opens an outside app, identified by package name, or a web URL.
 */
package via.rider.features.navigation

data class ExternalAppsNavItem(
    val packageName: String?,
    val webUrl: String?
) : NavItem()
