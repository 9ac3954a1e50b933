/*
 * Keeps the passenger count, the optional requested time and a pending flag from one proposal
 * deeplink until other code reads them. storeDeeplink fills these fields. Each consume method
 * returns its value once and clears it, so a second call gives null or false. reset clears all of
 * them, including the processing flag. That flag is also exposed as a StateFlow, so observers see
 * changes from markProcessing and clearProcessing.
 */
package via.rider.features.deeplinks.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import via.rider.infra.logging.ViaLogger
import via.rider.model.ProposalDeeplinkWrapper

class DeeplinkRepository {
    var passengers: Int? = null
        private set
    var deeplinkTime: DeeplinkTime? = null
        private set
    private var hasPendingDeeplink = false


    private val logger = ViaLogger.getLogger(
        DeeplinkRepository::class.java
    )

    /**
     * Returns true only on the first call after storeDeeplink. Later calls return false until the
     * next store.
     */
    fun consumeHasPendingDeeplink(): Boolean {
        return if (hasPendingDeeplink) {
            hasPendingDeeplink = false
            true
        } else {
            false
        }
    }

    fun consumePassengers(): Int? {
        val value = passengers
        passengers = null
        return value
    }

    fun consumeDeeplinkTime(): DeeplinkTime? {
        val value = deeplinkTime
        deeplinkTime = null
        return value
    }

    fun reset() {
        logger.debug("Resetting all deeplink data")
        deeplinkTime = null

        passengers = null
        hasPendingDeeplink = false
        clearProcessing()
    }

    fun  clearProcessing(){
        logger.debug("Resetting deeplink as processing to false")
        processing.value = false
    }

    fun storeDeeplink(deeplink: ProposalDeeplinkWrapper) {
        hasPendingDeeplink = true
        passengers = deeplink.passengers
        // Cleared first so a deeplink without both time fields does not keep the time stored by an
        // earlier one.
        deeplinkTime = null

        // A DeeplinkTime is built only when both the requested time and its type are present. If
        // either is null, deeplinkTime stays null.
        deeplink.prebookingRequestedTime?.let { timestamp ->
            deeplink.prebookingRequestedType?.let { timeslotMethod ->
                deeplinkTime = DeeplinkTime(timestamp.toLong(), timeslotMethod)
            }
        }
    }


    private val processing = MutableStateFlow(false)

    val processingStateFlow: StateFlow<Boolean> = processing

    val isProcessing: Boolean
        get() = processing.value

   fun markProcessing() {
        logger.debug("Marking deeplink as processing")
        processing.value = true
    }

}
