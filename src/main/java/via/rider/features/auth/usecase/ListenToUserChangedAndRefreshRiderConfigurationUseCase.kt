package via.rider.features.auth.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import via.rider.features.common.usecase.GetRiderConfigurationUseCase
import via.rider.infra.logging.ViaLogger
import via.rider.repository.CredentialsRepository

/**
 * Use case that listens for user change events and automatically refreshes rider configuration
 * when a user signs in or changes.
 */
class ListenToUserChangedAndRefreshRiderConfigurationUseCase(
    private val credentialsRepository: CredentialsRepository,
    private val getRiderConfigurationUseCase: GetRiderConfigurationUseCase,
    private val scope: CoroutineScope
) {
    companion object {
        private val logger = ViaLogger.getLogger(ListenToUserChangedAndRefreshRiderConfigurationUseCase::class.java)
    }

    /**
     * Start listening for user change events and automatically refresh rider configuration
     */
    fun startListening() {
        // Each call launches a separate collection in the injected scope that runs until the scope
        // is cancelled. Calling this twice refreshes twice per event.
        credentialsRepository.userChangedFlow
            .onEach { event ->
                refreshRiderConfiguration(event)
            }.launchIn(scope)

        // Logged right after launching, before any event has been received.
        logger.info("Started listening for user change events to refresh rider configuration")
    }
    
    /**
     * Refresh the rider configuration with a forceNetwork call to get user-specific features
     */
    private fun refreshRiderConfiguration(event: CredentialsRepository.UserChangedEvent) {
        logger.info("User changed/logged in (riderId: ${event.riderId}, previous: ${event.previousRiderId}), refreshing rider configuration to get user-specific features")
        // An exception thrown here ends the collection, so later user changes no longer trigger a
        // refresh.
        getRiderConfigurationUseCase(true)
    }

}
