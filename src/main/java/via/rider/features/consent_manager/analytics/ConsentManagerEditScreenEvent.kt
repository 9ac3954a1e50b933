/*
 * Records an analytics event for the consent edit screen, tagged with the OPERATIONAL consent type
 * and the Mixpanel and Braze provider types. Each constructor argument becomes a string entry in
 * the inherited parameters map under a snake_case key. Nullable arguments are left out of the map
 * entirely when null.
 */
package via.rider.features.consent_manager.analytics

import androidx.compose.runtime.internal.StabilityInferred
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.analytics.enums.EventTypeProperty
import via.sdk.consentmanager.ConsentType

@StabilityInferred(parameters = 0)
class ConsentManagerEditScreenEvent(
    source : ConsentManagerEditScreenSource,
    eventTypeProperty : EventTypeProperty,
    clickAction : ConsentManagerEditScreenClickAction? = null,
    dataTrackingOff : List<String>? = null,
    numberDataTrackingOff : Int? = null
) : BaseAnalyticsEvent(setOf((ConsentType.OPERATIONAL)), setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)) {

    override fun getName() = "consent_manager_edit_screen_event"

    init {
        // An anonymous HashMap subclass fills its entries in its own init block, then all of them
        // are copied into parameters in one call.
        this.parameters.putAll(object : HashMap<String, String>() {
            init {
                put("source", source.name)
                put("event_type", eventTypeProperty.name)

                clickAction?.let {
                    put("click_action", clickAction.name)
                }

                dataTrackingOff?.let {
                    // List.toString gives the bracketed, comma-separated form, so a list of a and
                    // b is stored as "[a, b]".
                    put("data_tracking_off", dataTrackingOff.toString())
                }

                numberDataTrackingOff?.let {
                    put("number_data_tracking_off", numberDataTrackingOff.toString())
                }
            }
        })
    }

    companion object
}
