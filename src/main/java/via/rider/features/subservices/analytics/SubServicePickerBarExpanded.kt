/*
 * Builds the analytics event for expanding the service picker bar. It records the selected
 * service's title and a trigger derived from whether the user is inside its zone.
 */
package via.rider.features.subservices.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.subservices.models.SubServiceModel
import via.sdk.consentmanager.ConsentType

class SubServicePickerBarExpanded(
    selectedSubService: SubServiceModel,
    isInZone: Boolean
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.ANALYTICS)
) {
    override fun getName() = "service_picker_bar_expanded"

    init {
        // This constructor picks only between two triggers: true gives "service_change" and false
        // gives "out_of_zone". FirstTimeUse is never picked here.
        val eventTrigger = when {
            isInZone -> Trigger.SubServiceChange
            else -> Trigger.OutOfZone
        }
        parameters["new_service_name"] = selectedSubService.title
        parameters["trigger"] = eventTrigger.analyticsValue
    }

    enum class Trigger(
        val analyticsValue: String
    ) {
        SubServiceChange("service_change"),
        FirstTimeUse("first_time_use"),
        OutOfZone("out_of_zone")
    }
}
