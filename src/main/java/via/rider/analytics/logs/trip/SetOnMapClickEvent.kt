/*
 * Builds the set_on_map_click analytics event under operational consent, recording the source
 * screen and the address type's name, or "none" when no type is given.
 */
package via.rider.analytics.logs.trip

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.model.AddressType
import via.rider.model.ScreenAnalytics
import via.rider.model.addressTypeName
import via.sdk.consentmanager.ConsentType

class SetOnMapClickEvent(addressType: AddressType?,source: ScreenAnalytics) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    override fun getName(): String {
        return "set_on_map_click"
    }

    init {
        parameters["adress_type"] = addressType?.addressTypeName()?: "none"
        parameters["source"] = source.analyticsName
    }
}
