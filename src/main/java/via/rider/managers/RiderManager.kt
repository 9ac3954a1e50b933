package via.rider.managers

import via.rider.features.authentication.domain.RiderIdResolverProvider
import via.rider.infra.logging.ViaLogger

/**
 * Who the signed-in rider is, for the trip screens.
 */
class RiderManager {
    private val logger = ViaLogger.getLogger(RiderManager::class.java)

    /**
     * The signed-in rider's id; null when nobody is signed in.
     */
    fun getRiderId(): String? = try {
        RiderIdResolverProvider.get().resolveRiderId()
    } catch (e: RuntimeException) {
        logger.warning("Rider id not available", e)
        null
    }

    fun isRiderSignedIn(): Boolean = getRiderId() != null
}
