/*
 * Builds the analytics event for closing the service list drawer. It is sent only with analytics
 * consent and records how the drawer was closed and, when there is one, the current service's
 * title.
 */
package via.rider.features.subservices.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.subservices.models.SubServiceModel
import via.sdk.consentmanager.ConsentType

class SubServiceListDrawerClose(
    currentSubService: SubServiceModel?,
    trigger: Trigger
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.ANALYTICS)
) {

    override fun getName() = "services_list_cancel_tap"

    init {
        // When no service is current, the key is left out entirely rather than sent as an empty
        // value.
        currentSubService?.let { parameters["current_service_name"] = it.title }
        parameters["trigger"] = trigger.analyticsValue
    }

    enum class Trigger(
        val analyticsValue: String
    ) {
        CloseBtnTap("close_tap"),
        BackButtonTap("back"),
        OutsideTap("outside_tap");
    }
}
