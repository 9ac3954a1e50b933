package via.rider.features.consent_manager.analytics

/**
 * Where the consent edit screen was opened from. Constant names are sent as the "source" value.
 */
enum class ConsentManagerEditScreenSource {
    popup,
    signup
}
