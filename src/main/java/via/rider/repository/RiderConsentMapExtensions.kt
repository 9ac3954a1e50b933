package via.rider.repository

import via.rider.features.consent_manager.model.RiderConsentKey
import via.rider.frontend.entity.rider.RiderConsentStatus

/**
 * Reads the account's rider consent map (keyed by [RiderConsentKey.stringKey]); only an explicit
 * [RiderConsentStatus.GRANTED] counts as consent.
 */
fun Map<String, RiderConsentStatus>.isAnalyticsTrackingEnabled(): Boolean =
    this[RiderConsentKey.ANALYTICS_TRACKING.stringKey] == RiderConsentStatus.GRANTED

fun Map<String, RiderConsentStatus>.isMarketingTrackingEnabled(): Boolean =
    this[RiderConsentKey.MARKETING_TRACKING.stringKey] == RiderConsentStatus.GRANTED
