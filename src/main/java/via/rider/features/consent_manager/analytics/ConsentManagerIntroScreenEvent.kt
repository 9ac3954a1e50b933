/*
 * Records an analytics event for the consent intro screen, tagged with the OPERATIONAL consent
 * type and the Mixpanel and Braze provider types. It stores the source and event type in the
 * inherited parameters map by their enum names.
 */
package via.rider.features.consent_manager.analytics

import androidx.compose.runtime.internal.StabilityInferred
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.analytics.enums.EventTypeProperty
import via.sdk.consentmanager.ConsentType

@StabilityInferred(parameters = 0)
class ConsentManagerIntroScreenEvent(
    source : ConsentManagerIntroScreenSource,
    eventTypeProperty : EventTypeProperty,
    clickAction : ConsentManagerIntroScreenClickActionType? = null,
) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL), setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)) {

    override fun getName() = "consent_manager_intro_screen_event"

    init {
        this.parameters.putAll(object : HashMap<String, String>() {
            init {
                put("source", source.name)
                put("event_type", eventTypeProperty.name)
                // click_action is added only when a click action is passed, so an event built
                // without one carries just source and event_type.
                clickAction?.let {
                    put("click_action", clickAction.name)
                }
            }
        })
    }

    companion object
}
