package via.rider.common.time

/**
 * Declares a single source of the current time in milliseconds, implemented by SystemTimeProvider.
 */
interface TimeProvider {
    fun currentTimeMillis(): Long
}
