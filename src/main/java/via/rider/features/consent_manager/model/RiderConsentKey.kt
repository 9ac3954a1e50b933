package via.rider.features.consent_manager.model

/**
 * The consent keys the rider configuration and profile use; [stringKey] is the key as sent.
 */
enum class RiderConsentKey(val stringKey: String) {
    ESSENTIAL_TRACKING("essential_tracking"),
    ANALYTICS_TRACKING("analytics_tracking"),
    MARKETING_TRACKING("marketing_tracking")
}
