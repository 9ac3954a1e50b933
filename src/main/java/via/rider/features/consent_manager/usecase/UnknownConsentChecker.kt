package via.rider.features.consent_manager.usecase

import via.rider.frontend.entity.rider.RiderConsentStatus

class UnknownConsentChecker {

    /**
     * Checks if there are any consent types with a status of UNKNOWN.
     *
     * @param riderConsentStatus A map where the key is the consent type (e.g., "essential_tracking")
     *                           and the value is its current status.
     *
     * @return `true` if one or more consent types have the `UNKNOWN` status, otherwise `false`.
     */
    fun hasUnknownConsent(riderConsentStatus: HashMap<String, RiderConsentStatus>?): Boolean {

        val unknownKeys = riderConsentStatus
            ?.filter { it.value == RiderConsentStatus.UNKNOWN }
            ?.map { it.key }

        // A null map and an empty map both give false. The result is true only when at least one
        // value is UNKNOWN.
        return unknownKeys?.isNotEmpty() == true
    }
}
