package via.rider.repository

/**
 * Holds the feature toggles for booking-related features.
 *
 * @property enableRecurringInIntegratedTransit Indicates if recurring trips are enabled for
 *                                              integrated transit.
 */
data class BookingFeatureToggles(
    val enableRecurringInIntegratedTransit: Boolean
)
