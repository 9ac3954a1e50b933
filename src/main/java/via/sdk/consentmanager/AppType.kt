package via.sdk.consentmanager

/**
 * The app the consent manager runs in.
 */
enum class AppType {
    RIDER,
}
