package via.rider.analytics.logs.account

import via.analytics.events.EventType
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.frontend.entity.person.PersonaInfo
import via.sdk.consentmanager.ConsentType

/**
 * Represents an analytics event for tracking a page view when a user views the "Add Payment Card" screen.
 * This event is tracked with the source of the page view, persona information, and whether a third-party payment
 * option is available.
 *
 * @param accessFromScreen The source screen that navigated to the "Add Payment Card" screen.
 * @param personaInfo The persona information associated with the user.
 * @param is3rdPartyOptionEnabled Boolean indicating whether a third-party payment option is enabled on the page.
 */
class AddPaymentCardPageViewAnalyticsEvent(
    accessFromScreen: AccessFromScreenEnum,
    personaInfo: PersonaInfo?,
    is3rdPartyOptionEnabled: Boolean
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.OPERATIONAL),
    targetProviders = setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)
) {
    /**
     * Overrides the inherited parameters map. profile_type becomes "none" when personaInfo or its
     * personaType is null. 3rd_party_option is "success" or "fail", not a boolean.
     */
    private val eventParameters: HashMap<String, String> = hashMapOf(
        "source" to accessFromScreen.value,
        "profile_type" to (personaInfo?.personaType?.name ?: "none"),
        "3rd_party_option" to (if (is3rdPartyOptionEnabled) "success" else "fail")
    )

    /**
     * This name is camelCase, unlike the snake_case names of the other events.
     */
    override fun getParameters(): HashMap<String, String> = eventParameters

    override fun getName(): String = "addPaymentCardPageView"

    override fun getType(): EventType = EventType.Other

}
