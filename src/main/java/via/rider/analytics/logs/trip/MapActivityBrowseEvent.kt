/*
 * Builds the map_activity_browse analytics event, sent only to Mixpanel and Braze with no consent
 * types attached, by filling the parameters map in the init block from the constructor values. The
 * maps provider is resolved first. Shared values from commonParameters are copied in next, and
 * then each screen value is written under its own key. Yes/No and On/Off flags go through
 * BooleanFormatter, and the payment type and profile type strings are skipped when empty.
 */
package via.rider.analytics.logs.trip

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.AnalyticsBooleanType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.analytics.tracker.event.BooleanFormatter
import via.rider.analytics.utils.AnalyticsPropertiesUtils.getPersonaTypeLabel
import via.rider.statemachine.analytics.RideStateAnalytics
import java.util.Locale

class MapActivityBrowseEvent(
    isGoogleProxyEnabled: Boolean,
    activeServiceCount: Int?,
    currentSubServiceName: String?,
    passengerChipText: String?,
    scheduleChipText: String?,
    isAnalyticsTrackingEnabled: Boolean,
    isMarketingTrackingEnabled: Boolean,
    isInServiceZone: Boolean,
    defaultPaymentMethodType: String,
    profileType: String,
    polylineStylesCount: Int,
    areNotificationsEnabled: Boolean,
    source: String
) : BaseAnalyticsEvent(
    consentTypes = null,
    targetProviders = setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Braze)
), RideStateAnalytics  {
    override fun getName(): String {
        return "map_activity_browse"
    }

    init {
        // Resolves the enum and lowercases its name with Locale.US, so the value stays the same
        // whatever the device language; for example SERVER_PROXY becomes server_proxy.
        parameters["maps_api_provider"] = resolveMapsApiProvider(isGoogleProxyEnabled).toString().lowercase(Locale.US)
        commonParameters.forEach {
            addParameter(it.key, it.value)
        }
        // Kotlin's toString on a null Int gives the text "null", so a missing count is sent as
        // that string rather than left out.
        parameters["number_active_services"] = activeServiceCount.toString()
        parameters["current_service_name"] = currentSubServiceName
        parameters["in_service_zone"] =
            BooleanFormatter.format(
                isInServiceZone,
                AnalyticsBooleanType.YesNo
            )
        parameters["out_of_zone"] =
            BooleanFormatter.format(
                !isInServiceZone,
                AnalyticsBooleanType.YesNo
            )
        parameters["out_of_hours"] =
            BooleanFormatter.format(
                !isInServiceZone,
                AnalyticsBooleanType.YesNo
            )
        parameters["passenger_count"] = passengerChipText
        parameters["now_later"] = scheduleChipText
        parameters["consent_analytics_on"] =
            BooleanFormatter.format(
                isAnalyticsTrackingEnabled,
                AnalyticsBooleanType.OnOff
            )
        parameters["consent_marketing_on"] =
            BooleanFormatter.format(
                isMarketingTrackingEnabled,
                AnalyticsBooleanType.OnOff
            )

        if (defaultPaymentMethodType.isNotEmpty()) {
            parameters["default_pm_type"] = defaultPaymentMethodType
        }

        // The persona label is written first as a default and is replaced below only when
        // profileType is non-empty.
        parameters["profile_type"] = getPersonaTypeLabel()

        if (profileType.isNotEmpty()) {
            parameters["profile_type"] = profileType
        }
        parameters["polygon_to_line_styles"] = polylineStylesCount.toString()

        parameters["device_allow_push"] =
            BooleanFormatter.format(
                areNotificationsEnabled,
                AnalyticsBooleanType.YesNo
            )
        parameters["source"] = source
    }

    /**
     * Maps the proxy flag to a provider: true gives SERVER_PROXY and false gives GOOGLE.
     */
    fun resolveMapsApiProvider(isProxyEnabled: Boolean): LocationApiResponseAnalyticsEvent.MapsApiProvider =
        if (isProxyEnabled) {
            LocationApiResponseAnalyticsEvent.MapsApiProvider.SERVER_PROXY
        } else {
            LocationApiResponseAnalyticsEvent.MapsApiProvider.GOOGLE
        }

}
