/*
 * Creates a consent manager for the rider app and hands it the rider's granted consents.
 */
package via.rider.analytics.usecase

import android.content.Context
import via.rider.features.consent_manager.usecase.ConsentSubmitter
import via.rider.frontend.entity.rider.RiderConsentStatus
import via.sdk.consentmanager.AppType
import via.sdk.consentmanager.ConsentManager

internal class ConsentManagerFactory(
    private val platformName: String,
    private val riderConsent: HashMap<String, RiderConsentStatus>?
) {
    fun createConsentManager(context: Context): ConsentManager {
        return ConsentManager(context).also {
            // Initialization runs before the consents are submitted. The consent map may be null
            // and is passed on as it is.
            it.initialize(AppType.RIDER, true, platformName)
            ConsentSubmitter(it).submitGrantedConsents(riderConsent)
        }
    }
}
