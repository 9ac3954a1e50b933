package via.rider.features.consent_manager.analytics

/**
 * The buttons of the consent edit screen. Constant names are sent as the "click_action" value.
 */
enum class ConsentManagerEditScreenClickAction {
    save,
    back
}
