/*
 * Starts the rider-configuration refresh listener as soon as an instance is built. The init block
 * calls startListening on the injected use case once, then logs.
 */
package via.rider.features.auth

import via.rider.features.auth.usecase.ListenToUserChangedAndRefreshRiderConfigurationUseCase
import via.rider.infra.logging.ViaLogger

class UserSessionManager(
    private val refreshRiderConfigurationUseCase: ListenToUserChangedAndRefreshRiderConfigurationUseCase
) {
    companion object {
        private val logger = ViaLogger.getLogger(UserSessionManager::class.java)
    }

    init {
        setupUserChangeListener()
        logger.info("UserSessionManager initialized with session lifecycle management")
    }

    /**
     * Sets up listening for user change events
     */
    private fun setupUserChangeListener() {
        // Each call launches another collector in the use case's scope, so this runs once per
        // instance.
        refreshRiderConfigurationUseCase.startListening()
        logger.info("User change listener setup completed")
    }
}
