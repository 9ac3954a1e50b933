package via.rider.features.consent_manager.analytics

/**
 * The buttons of the consent intro screen. Constant names are sent as the "click_action" value.
 */
enum class ConsentManagerIntroScreenClickActionType {
    accept,
    manage
}
