package via.rider.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import via.rider.components.timepicker.timeslots.RideSchedule
import via.rider.infra.logging.ViaLogger
import kotlin.jvm.JvmStatic

/**
 * Repository for storing and retrieving ride schedule information in memory only.
 * Ride schedule data is stored in memory and does not persist across app restarts.
 */
class RideScheduleRepository {

    private val logger = ViaLogger.getLogger(RideScheduleRepository::class.java)

    // Instance of MutableStateFlow to hold the ride schedule - starts empty
    private val _rideScheduleFlow = MutableStateFlow<RideSchedule?>(null)
    val rideScheduleFlow: StateFlow<RideSchedule?> = _rideScheduleFlow.asStateFlow()

    init {
        logger.debug("RideScheduleRepository initialized")
    }

    /**
     * Saves the ride schedule to memory
     * @param rideSchedule The ride schedule object to be saved
     */
    fun save(rideSchedule: RideSchedule) {
        // Stores a clone, not the caller's object, so later changes the caller makes to its own
        // object are not seen here. StateFlow skips a value equal to the current one, so
        // collectors are not notified again.
        _rideScheduleFlow.value = rideSchedule.clone()
        logger.debug("Ride schedule saved to memory: $rideSchedule")
    }

    /**
     * Gets the saved ride schedule from memory
     * @return RideSchedule object or null if not available
     */
    fun getRideSchedule(): RideSchedule? {
        val schedule = _rideScheduleFlow.value
        logger.debug("Getting ride schedule from memory: $schedule")
        return schedule
    }

    /**
     * Checks if ride schedule information is available in memory
     * @return true if ride schedule exists, false otherwise
     */
    fun hasRideSchedule(): Boolean {
        // Needs a startTime, so a saved schedule without one counts as absent even though
        // getRideSchedule() returns it.
        val hasSchedule = _rideScheduleFlow.value?.startTime != null
        logger.debug("Has ride schedule: $hasSchedule")
        return hasSchedule
    }

    /**
     * Clears the ride schedule from memory
     */
    fun clear() {
        logger.debug("Clearing ride schedule from memory")
        // Collectors receive null.
        _rideScheduleFlow.value = null
    }

    /**
     * Lazy creation gives one instance per process, and its contents are lost when the process
     * ends.
     */
    companion object {
        // Private static instance
        private val _instance: RideScheduleRepository by lazy { RideScheduleRepository() }

        @JvmStatic
        fun getInstance(): RideScheduleRepository = _instance
    }
}
