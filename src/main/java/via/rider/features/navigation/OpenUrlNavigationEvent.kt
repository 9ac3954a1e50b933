package via.rider.features.navigation

/**
 * Open a web page; with an SSO url the page opens through the rider's SSO session.
 */
data class OpenUrlNavigationEvent(
    val url: String?,
    val ssoUrl: String?,
) : NavigationEvent()
