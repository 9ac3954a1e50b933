package via.rider.features.consent_manager.analytics

/**
 * Where the consent intro screen was shown from. Constant names are sent as the "source" value.
 */
enum class ConsentManagerIntroScreenSource {
    popup,
    signup
}
