package via.rider.features.deeplinks.usecase

import android.content.Intent
import via.rider.infra.logging.ViaLogger
import via.rider.model.ProposalDeeplink
import via.rider.util.DeeplinkUtil

/**
 * Parser responsible for extracting deep link data from intents.
 */
class ProposalDeeplinkParser {
    private val logger = ViaLogger.getLogger(ProposalDeeplinkParser::class.java)

    /**
     * Parses a deep link from the provided intent.
     *
     * This method checks two sources in order:
     * 1. DEEPLINK_EXTRA - an already parsed deep link stored as an extra.
     * 2. intent.data - a proposal deep link URI.
     *
     * The source that was used is removed from the intent.
     *
     * @param intent The intent that may contain deep link data
     * @return The parsed proposal deeplink, or null if no valid deep link is found
     */
    fun parseDeeplink(intent: Intent?): ProposalDeeplink? {
        // A null intent yields null and touches nothing.
        if (intent == null) return null

        return intent
            .let {
                // Check deeplink extra first
                if (it.hasExtra(DEEPLINK_EXTRA)) {
                    val deepLink =
                        intent.getParcelableExtra<ProposalDeeplink>(
                            DEEPLINK_EXTRA,
                        )
                    logger.debug("Found proposal deeplink from extra: $deepLink")
                    // Removing the extra means a later parse of the same intent does not deliver
                    // this deeplink again.
                    intent.removeExtra(DEEPLINK_EXTRA)
                    return deepLink
                }

                // Check URI data
                val uri = it.data
                // URIs of any other type are left on the intent, and the result is null.
                if (uri != null && DeeplinkUtil.isDeeplinkOfType(uri, "proposal")) {
                    val deep = ProposalDeeplink(uri)
                    logger.debug("Found proposal deeplink from URI: $deep")
                    // The data is cleared for the same reason as the extra, so the URI is consumed
                    // only once.
                    intent.data = null
                    return deep
                } else {
                    null
                }
            }
    }

    private companion object {
        const val DEEPLINK_EXTRA = "proposal_deeplink_extra"
    }
}
