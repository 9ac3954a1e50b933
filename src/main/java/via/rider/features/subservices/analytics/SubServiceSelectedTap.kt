/*
 * Builds the analytics event for choosing a service from the list. It records the old and new
 * service titles and whether the new service covers the rider's location.
 */
package via.rider.features.subservices.analytics

import via.analytics.tracker.event.AnalyticsBooleanType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.analytics.tracker.event.BooleanFormatter
import via.rider.features.subservices.models.SubServiceModel
import via.sdk.consentmanager.ConsentType

class SubServiceSelectedTap(
    currentSubService: SubServiceModel?,
    newSubService: SubServiceModel,
    isNewSubServiceInZone: Boolean
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.ANALYTICS)
) {

    override fun getName() = "services_list_selected_tap"

    init {
        // The old title is omitted when no service was selected before, so a first selection
        // carries only the new name.
        currentSubService?.let { parameters["old_service_name"] = it.title }
        parameters["new_service_name"] = newSubService.title
        // The flag is rendered through BooleanFormatter in its string form, so it reaches the
        // parameters map as a string like the other values.
        parameters["is_new_service_in_this_location"] = BooleanFormatter.format(
            value = isNewSubServiceInZone,
            type = AnalyticsBooleanType.StringBoolean
        )
    }
}
