/*
 * Builds the analytics event logged when a side-menu drawer item is clicked, sent to Mixpanel and
 * Braze with no consent types, carrying the item's type and the boarded flag.
 */
package via.rider.analytics.logs.menu

import androidx.compose.runtime.internal.StabilityInferred
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.model.NavigationDrawerItem

@StabilityInferred(parameters = 0)
class SidemenuItemClick(drawerItem: NavigationDrawerItem, isRideStatusBoarded: Boolean) :
    BaseAnalyticsEvent(
        consentTypes = null,
        targetProviders = setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)
    ) {

    override fun getName(): String = "sidemenu_item_click"

    init {
        parameters["item_name"] = drawerItem.type
        // The boolean becomes the text "Yes" or "No", so true gives "Yes".
        parameters["while_in_ride"] = if (isRideStatusBoarded) "Yes" else "No"
    }
}
