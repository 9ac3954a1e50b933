/*
 * Holds one observable flag for whether deep links may be handled; observers get it read-only, and
 * it changes only through the setter, which logs each new value.
 */
package via.rider.features.deeplinks.data_source

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import via.rider.infra.logging.ViaLogger

class DeeplinkAllowedStore {
    private val logger = ViaLogger.getLogger(DeeplinkAllowedStore::class.java)
    /**
     * Starts true, so links are allowed until a caller sets it to false.
     */
    private val deeplinkAllowed = MutableStateFlow(true)

    fun getDeeplinkAllowed(): StateFlow<Boolean> {
        return deeplinkAllowed;
    }

    fun setDeeplinkAllowed(isDeeplinkAllowed: Boolean) {
        logger.debug("Is deeplink allowed: $isDeeplinkAllowed");
        deeplinkAllowed.value = isDeeplinkAllowed;
    }
}
