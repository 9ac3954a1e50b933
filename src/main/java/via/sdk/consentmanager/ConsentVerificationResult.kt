package via.sdk.consentmanager

/**
 * The answer to [ConsentManager.verifyConsent].
 */
sealed class ConsentVerificationResult {
    object Verified : ConsentVerificationResult()

    /** [missingConsents] are the required types the user has not granted. */
    data class NotVerified(val missingConsents: Set<ConsentType>) : ConsentVerificationResult()
}
