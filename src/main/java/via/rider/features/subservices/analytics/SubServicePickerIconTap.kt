/*
 * Builds the analytics event for a tap on the service picker icon, recording the current service's
 * title and the picker state.
 */
package via.rider.features.subservices.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.subservices.models.SubServiceModel
import via.sdk.consentmanager.ConsentType

class SubServicePickerIconTap(
    selectedSubService: SubServiceModel,
    isCurrentlyExpanded: Boolean
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.ANALYTICS)
) {
    override fun getName() = "service_picker_icon_tap"

    init {
        // The state comes straight from the flag passed in: true sends "expand" and false sends
        // "collapse".
        parameters["state"] = if (isCurrentlyExpanded) "expand" else "collapse"
        parameters["current_service_name"] = selectedSubService.title
    }
}
