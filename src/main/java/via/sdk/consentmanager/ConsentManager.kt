package via.sdk.consentmanager

import android.content.Context

/**
 * Keeps the consent types the user granted (in shared preferences, so they outlive the process) and
 * answers whether an action that needs some types may run.
 */
class ConsentManager(context: Context) {

    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    var appType: AppType? = null
        private set
    var isEnabled: Boolean = false
        private set
    var platformName: String? = null
        private set

    /**
     * While not enabled, every action is verified.
     */
    fun initialize(appType: AppType, enabled: Boolean, platformName: String) {
        this.appType = appType
        this.isEnabled = enabled
        this.platformName = platformName
    }

    /**
     * Replaces the granted consents with [consents].
     */
    fun setGrantedConsents(consents: Set<ConsentType>) {
        preferences.edit().putStringSet(KEY_GRANTED, consents.map { it.name }.toSet()).apply()
    }

    fun getGrantedConsents(): Set<ConsentType> =
        preferences.getStringSet(KEY_GRANTED, emptySet()).orEmpty()
            .mapNotNull { name -> ConsentType.values().firstOrNull { it.name == name } }
            .toSet()

    /**
     * An action is verified when it needs no consent type, or when the user granted every type it
     * needs.
     */
    fun verifyConsent(actionName: String?, consentTypes: Set<ConsentType>?): ConsentVerificationResult {
        if (!isEnabled || consentTypes.isNullOrEmpty()) {
            return ConsentVerificationResult.Verified
        }
        val missing = consentTypes - getGrantedConsents()
        return if (missing.isEmpty()) ConsentVerificationResult.Verified else ConsentVerificationResult.NotVerified(missing)
    }

    private companion object {
        const val PREFERENCES_NAME = "via_consent_manager"
        const val KEY_GRANTED = "granted_consents"
    }
}
