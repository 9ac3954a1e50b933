package via.sdk.consentmanager

/**
 * The kinds of tracking a user can consent to. Events name the types they need.
 */
enum class ConsentType {
    OPERATIONAL,
    ANALYTICS,
    MARKETING,
}
