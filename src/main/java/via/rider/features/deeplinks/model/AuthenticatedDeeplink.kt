/*
 * Immutable record of a deep link's page name and optional extras; only the page name is required,
 * and the class is Serializable.
 */
package via.rider.features.deeplinks.model

import java.io.Serializable

data class AuthenticatedDeeplink(
    val pageName: String,
    val promoCode: String? = null,
    val viaPassOption: String? = null,
    val campaignId: String? = null,
    val fromPush: Boolean = false,
) : Serializable
