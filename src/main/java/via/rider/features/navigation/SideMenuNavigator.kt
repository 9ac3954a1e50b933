/*
 * Routes side-menu taps to their screens. onItemSelected logs the tap with whether the current
 * ride is boarded, closes the menu through closeMenu, then opens a screen. Most items start an
 * activity with a plain intent through open. URL and external-app items pass data from the dynamic
 * MenuItem. Ticket web pages wait on an asynchronous web-verification call. NavigationHandler
 * handles the destinations given as NavItem values.
 */
package via.rider.features.navigation

import android.content.Intent
import com.braze.ui.activities.ContentCardsActivity
import via.rider.RiderRepositoryEntryPoint
import via.rider.activities.BaseWebViewActivity
import via.rider.activities.EditAccountInfoActivity
import via.rider.activities.FavoritesActivity
import via.rider.activities.GenericWebViewActivity
import via.rider.activities.PromoCodeActivity
import via.rider.activities.ReferralActivity
import via.rider.activities.RideCreditActivity
import via.rider.activities.RiderActivity
import via.rider.activities.ViaPassActivity
import via.rider.activities.nextrides.NextRidesActivity
import via.rider.activities.support.SupportActivity
import via.rider.activities.tickets.ConcessionsActivity
import via.rider.activities.tickets.RemoteTicketsStage
import via.rider.activities.tickets.TicketsActivity
import via.rider.analytics.AnalyticsTracker
import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.analytics.logs.menu.SidemenuItemClick
import via.rider.features.debug.settings.DebugSettingsClassName
import via.rider.features.history.list.presentation.HistoryActivity
import via.rider.features.web_verification.repository.WebVerificationRepositoryProvider
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.entity.rider.dynamicmenu.MenuItem
import via.rider.infra.logging.ViaLogger
import via.rider.infra.utils.LocaleUtils
import via.rider.interfaces.NavigationDrawerListener
import via.rider.model.NavigationDrawerItem
import via.rider.util.ProfileUtils

/**
 * What a side-menu selection does: it is logged, the menu closes, and the item's screen opens.
 * [onItemSelected] is the one place where each item type maps to its screen.
 */
class SideMenuNavigator(
    private val activity: RiderActivity,
    private val closeMenu: () -> Unit,
) : NavigationDrawerListener {

    /**
     * One handler per navigator, used for the external-app and remote-ticket destinations.
     */
    private val navigationHandler = NavigationHandler()

    override fun onItemSelected(item: NavigationDrawerItem, menuItem: MenuItem?) {
        // Read before logging so the analytics event records the ride status at the moment of the
        // tap.
        val boarded = RiderRepositoryEntryPoint.fromApplication().heartBeatStatus.isRideStatus(RideStatus.BOARDED)
        AnalyticsTracker.track(SidemenuItemClick(item, boarded))
        // The menu is closed before the screen opens, in every branch including FEEDBACK.
        closeMenu()
        when (item) {
            NavigationDrawerItem.EDIT_PROFILE -> open(EditAccountInfoActivity::class.java)
            NavigationDrawerItem.RIDE_HISTORY -> open(HistoryActivity::class.java)
            // URL items take their address and title from the dynamic MenuItem; with a null
            // menuItem both extras are null.
            NavigationDrawerItem.URL -> activity.openActivity(
                Intent(activity, GenericWebViewActivity::class.java)
                    .putExtra(BaseWebViewActivity.EXTRA_URL_TO_LOAD, menuItem?.actionData?.url)
                    .putExtra(BaseWebViewActivity.EXTRA_ACTIVITY_TITLE, menuItem?.label)
            )
            // Both the package name and the url come from the MenuItem's action data and may be
            // null.
            NavigationDrawerItem.EXTERNAL_APP_LINK -> navigationHandler.navigate(
                activity,
                ExternalAppsNavItem(menuItem?.actionData?.packageName, menuItem?.actionData?.url)
            )
            // Both ticket-page items share one flow; the screen opens only after the web
            // verification answers.
            NavigationDrawerItem.WEB_TICKETS, NavigationDrawerItem.PURCHASE_WEB_TICKETS -> openRemoteTickets()
            NavigationDrawerItem.BILLING -> ProfileUtils.openPaymentMethods(activity, AccessFromScreenEnum.SideMenu, false, null)
            NavigationDrawerItem.RIDE_CREDIT -> open(RideCreditActivity::class.java)
            NavigationDrawerItem.VIAPASS -> open(ViaPassActivity::class.java)
            NavigationDrawerItem.PROMO_CODES -> open(PromoCodeActivity::class.java)
            NavigationDrawerItem.INBOX -> open(ContentCardsActivity::class.java)
            NavigationDrawerItem.HELP_CENTER, NavigationDrawerItem.CONTACT_US -> open(SupportActivity::class.java)
            NavigationDrawerItem.SHARE, NavigationDrawerItem.FREE_RIDES -> open(ReferralActivity::class.java)
            // The debug settings screen is opened by class name, so this file needs no
            // compile-time reference to its class.
            NavigationDrawerItem.DEBUG_SETTINGS -> activity.openActivity(Intent().setClassName(activity, DebugSettingsClassName.className))
            NavigationDrawerItem.TICKETS -> open(TicketsActivity::class.java)
            NavigationDrawerItem.CONCESSION_VISUALIZATION -> open(ConcessionsActivity::class.java)
            NavigationDrawerItem.FAVORITES -> open(FavoritesActivity::class.java)
            // Both ticket items open the tickets screen with addExisting = true.
            NavigationDrawerItem.SCAN_TICKET, NavigationDrawerItem.MANUAL_TICKET ->
                activity.openActivity(TicketsActivity.createIntent(activity, addExisting = true))
            NavigationDrawerItem.SCHEDULED_RIDES -> open(NextRidesActivity::class.java)
            // Screens that are not built yet: each gets its screen here.
            NavigationDrawerItem.FEEDBACK -> logger.info("The side menu's ${item.type} has no screen yet")
        }
    }

    override fun onDrawerClosed() {
        // A selection opens its screen at once, so nothing waits for the menu to close.
    }

    /**
     * Starts the screen through RiderActivity.openActivity with no extras.
     */
    private fun open(screen: Class<*>) {
        activity.openActivity(Intent(activity, screen))
    }

    /**
     * The tenant's ticket pages: the web verification gives the page to open.
     */
    private fun openRemoteTickets() {
        // Asks for the PURCHASE_TICKETS stage in the device locale, given as a BCP 47 language tag
        // such as "en-US".
        WebVerificationRepositoryProvider.getInstance(activity).fetchWebVerification(
            RemoteTicketsStage.PURCHASE_TICKETS,
            LocaleUtils.getLocale(activity).toLanguageTag(),
            null,
            { response ->
                if (response == null || response.url.isNullOrEmpty()) {
                    // A missing response or an empty url is shown like an API error with no
                    // details.
                    activity.showApiErrorDialog(null, null)
                } else {
                    // The response carries the page to open; the side menu is given as the source.
                    navigationHandler.navigate(
                        activity,
                        RemoteTicketsNavItem(response, source = AccessFromScreenEnum.SideMenu, scheduledForNow = false)
                    )
                }
            },
            { error -> activity.showApiErrorDialog(error, null) },
            false
        )
    }

    companion object {
        /**
         * One logger shared by every navigator; only the FEEDBACK branch uses it.
         */
        private val logger = ViaLogger.getLogger(SideMenuNavigator::class.java)
    }
}
