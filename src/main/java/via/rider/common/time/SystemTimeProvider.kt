/*
 * Supplies TimeProvider with wall-clock milliseconds since the Unix epoch from
 * System.currentTimeMillis.
 */
package via.rider.common.time

class SystemTimeProvider : TimeProvider {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
