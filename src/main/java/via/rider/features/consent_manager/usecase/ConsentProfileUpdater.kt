/*
 * Sends the rider's consent choices to the backend as a profile update that reuses the current
 * account's name and contact. The optional callback is invoked on every outcome: missing account
 * data, success or API error.
 */
package via.rider.features.consent_manager.usecase

import android.content.Context
import via.rider.account.data_manager.AccountDataManager
import via.rider.activities.RiderActivity
import via.rider.activities.listeners.ProfileUpdateListener
import via.rider.frontend.entity.rider.RiderProfileFactory
import via.rider.frontend.response.UpdateProfileResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.logging.ViaLogger
import via.rider.util.ProfileUtils

class ConsentProfileUpdater(
    private val callback: (() -> Unit)?
) {
    val logger = ViaLogger.getLogger(ConsentProfileUpdater::class.java)

    fun updateConsentProfile(context: Context, riderConsentResult: HashMap<String, String>) {
        // Reads cached account data; without it there is no name or contact to rebuild the profile
        // from, so the update is skipped.
        val accountResponse = AccountDataManager.factory.getInstance().getData().getAccountResponse()
        if (accountResponse == null) {
            logger.warning("Profile NOT Updated for Consents, no account response")
            callback?.invoke()
            return
        }

        val profile = accountResponse.riderAccount.riderProfile

        // The cast requires context to be a RiderActivity; any other Context throws
        // ClassCastException before any request is made.
        ProfileUtils.updateProfile(
            context as RiderActivity,
            RiderProfileFactory.build(
                profile.name,
                profile.contact,
                riderConsent = riderConsentResult
            ),
            object : ProfileUpdateListener {
                override fun onSuccess(profileUpdate: UpdateProfileResponse) {
                    logger.debug("Profile Updated for Consents")
                    callback?.invoke()
                }

                override fun onError(error: APIError) {
                    logger.warning("Profile NOT Updated for Consents", error)
                    callback?.invoke()
                }
            }
        )
    }
}
