/*
 * Handles the Intent a splash screen receives, with a dev-settings repository, a location provider
 * and an account-credentials repository passed in through the constructor.
 */
package via.rider.features.splash.usecase

import android.content.Intent
import via.rider.account.AccountCredentialsRepository
import via.rider.features.debug.settings.repository.DevSettingsRepository
import via.rider.infra.logging.ViaLogger
import via.rider.util.ViaLocationProvider2

/**
 * Use case for handling splash intents
 */
class SplashIntentHandler(
    private val devSettingsRepository: DevSettingsRepository,
    private val viaLocationProvider: ViaLocationProvider2,
    private val accountRepository: AccountCredentialsRepository
) {
    
    companion object {
        /**
         * Created once in the companion object and tagged with this class, so every instance
         * shares this logger.
         */
        private val logger = ViaLogger.getLogger(SplashIntentHandler::class.java)
    }

    /**
     * Handles the given intent; currently does nothing
     */
    fun handleIntent(intent: Intent) {
    }
}
