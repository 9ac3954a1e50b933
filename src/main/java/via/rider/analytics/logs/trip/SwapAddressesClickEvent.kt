/*
 * Builds the swap_addresses_click analytics event under operational consent, recording the source
 * screen and the address bar tag of the address type, or "N/A" when none is given.
 */
package via.rider.analytics.logs.trip

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.model.AddressType
import via.rider.model.ScreenAnalytics
import via.rider.model.addressBarTag
import via.sdk.consentmanager.ConsentType

class SwapAddressesClickEvent(addressType: AddressType?,source: ScreenAnalytics) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    override fun getName(): String {
        return "swap_addresses_click"
    }

    init {
        parameters["adress_type"] = addressType?.addressBarTag()?: "N/A"
        parameters["source"] = source.analyticsName
    }
}
