/*
 * Builds the analytics event for the smart service selector firing. It records the user's
 * coordinates when they are known and the display names of the active services.
 */
package via.rider.features.subservices.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.rider.services.AccountSubServiceEntity
import via.sdk.consentmanager.ConsentType

class SubServiceSmartSelectorTriggered(
    userLocation: ViaLatLng?,
    activeSubService: List<AccountSubServiceEntity>
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.ANALYTICS)
) {

    override fun getName() = "service_smart_selector_triggered"

    init {
        // With a null location, both coordinate keys are absent rather than set to a placeholder.
        if (userLocation != null) {
            parameters["latitude"] = userLocation.lat.toString()
            parameters["longitude"] = userLocation.lng.toString()
        }
        // Entities without a display name are dropped, so a list with names A, null and B yields
        // "A,B", joined by commas with no spaces.
        val displayName = activeSubService.mapNotNull { subService -> subService.displayName }
        parameters["active_services_displayed"] = displayName.joinToString(separator = ",")
    }
}
