package via.rider.analytics

import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Counts the ride requests the rider made since the app started, for the booking analytics
 * events.
 */
@Singleton
class BookingAnalyticsManager @Inject constructor() {
    private val requests = AtomicInteger(0)

    /**
     * Records one more ride request; returns the new count.
     */
    fun onBookingRequested(): Int = requests.incrementAndGet()

    /**
     * The ride requests made in this session.
     */
    fun requestCount(): Int = requests.get()

    fun reset() {
        requests.set(0)
    }
}
