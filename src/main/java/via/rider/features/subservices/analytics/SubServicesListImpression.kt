/*
 * Builds the analytics event for showing the service list. It takes the service titles from the
 * drawer state, split into in-location and other services, and records what opened the list.
 */
package via.rider.features.subservices.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.subservices.SubServicesDrawerState
import via.sdk.consentmanager.ConsentType

class SubServicesListImpression(
    subServicesDrawerState: SubServicesDrawerState,
    isDrawerCancelable: Boolean
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.ANALYTICS)
) {
    override fun getName() = "services_list_impression"

    init {
        val inLocationServices = subServicesDrawerState.inLocationServices().map { model ->
            model.title
        }
        val otherServices = subServicesDrawerState.otherServices().map { model -> model.title }
        // A cancelable drawer is treated as one opened from the picker, while a non-cancelable one
        // counts as first-time use.
        val eventTrigger = if (isDrawerCancelable) "picker_click" else "first_time_use"
        // The default joinToString separator is a comma and a space, unlike the bare commas in the
        // smart selector event.
        parameters["other_services_displayed"] = otherServices.joinToString()
        parameters["in_location_services"] = inLocationServices.joinToString()
        parameters["trigger"] = eventTrigger
    }
}
