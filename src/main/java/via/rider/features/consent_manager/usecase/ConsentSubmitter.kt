package via.rider.features.consent_manager.usecase

import via.rider.frontend.entity.rider.RiderConsentStatus
import via.sdk.consentmanager.ConsentManager
import via.sdk.consentmanager.ConsentType

class ConsentSubmitter(
    private val consentManager: ConsentManager
) {
    /**
     * Any key other than the three listed, including misspellings, falls back to OPERATIONAL.
     */
    private fun toConsentType(it: String) = when (it) {
        "essential_tracking" -> ConsentType.OPERATIONAL
        "analytics_tracking" -> ConsentType.ANALYTICS
        "marketing_tracking" -> ConsentType.MARKETING
        else -> ConsentType.OPERATIONAL
    }

    /**
     * Submits granted consent types to the [ConsentManager].
     *
     * This function processes a map of consent decisions chosen by the user and submits
     * the ones marked as [RiderConsentStatus.GRANTED] to the consent manager.
     *
     * - If the input map is `null` or empty, or if any consent is still marked as
     *   [RiderConsentStatus.UNKNOWN], the function does nothing.
     * - Only consent types with a `GRANTED` status are included in the set passed to
     *   `consentManager.setGrantedConsents()`.
     *
     * @param riderConsent A map of consent keys to their current [RiderConsentStatus] values.
     */
    fun submitGrantedConsents(riderConsent: HashMap<String, RiderConsentStatus>?) {

        if (riderConsent.isNullOrEmpty()) {
            return
        }

        // If there's any unknown dismiss without submitting
        if(riderConsent.containsValue(RiderConsentStatus.UNKNOWN)) {
            return
        }

        // Example: {essential_tracking: GRANTED, analytics_tracking: any non-GRANTED status,
        // marketing_tracking: GRANTED} gives {OPERATIONAL, MARKETING}. toSet collapses duplicates,
        // so an unrecognised granted key plus essential_tracking gives a single OPERATIONAL.
        val consentsToSubmit = riderConsent
            .filterValues { it == RiderConsentStatus.GRANTED }
            .keys.map {
                toConsentType(it)
            }
            .toSet()

        // Submit any consents that have been granted to the SDK
        consentManager.setGrantedConsents(consentsToSubmit)
    }
}
