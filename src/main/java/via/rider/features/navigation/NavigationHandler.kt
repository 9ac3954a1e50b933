/*
 * Turns a navigation item into a screen change for the given activity. It picks the action by the
 * item's runtime type. An external-app item goes to ExternalAppLauncher. A remote-tickets item
 * becomes an intent for RemoteTicketsActivity, opened through the activity.
 */
package via.rider.features.navigation

import via.rider.activities.RiderActivity
import via.rider.activities.tickets.RemoteTicketsActivity
import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.util.ExternalAppLauncher

class NavigationHandler {

    fun navigate(activity: RiderActivity, navigationItem: NavItem?) {
        // Item types with no branch here fall through the when and do nothing.
        when (navigationItem) {
            is ExternalAppsNavItem -> {
                ExternalAppLauncher.openExternalApp(
                    activity,
                    navigationItem.packageName,
                    navigationItem.webUrl
                )
            }
            is RemoteTicketsNavItem -> {
                // The intent is built from the activity's base context, and the ticket fields are
                // copied from the item's response.
                activity.openActivity(
                    RemoteTicketsActivity.createIntent(
                        context = activity.baseContext,
                        args = RemoteTicketsActivity.Args(
                            title = navigationItem.response.title,
                            url = navigationItem.response.url,
                            domainsJavaScriptAllowed = navigationItem.response.javaScriptAllowedDomains,
                            scheduledForNow = navigationItem.scheduledForNow,
                            accessFromScreen = AccessFromScreenEnum.Booking,
                            requestId = navigationItem.requestId,
                            proposalId = navigationItem.proposalId.toString(),
                            proposalUUID = navigationItem.proposalUUID
                        )
                    )
                )
            }
            // A null item is accepted and ignored.
            null -> { }
        }
    }
}
