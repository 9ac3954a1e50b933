package via.rider.features.upcomingrides.entities

/**
 * The state specifically for the upcoming rides banner.
 */
sealed interface UpcomingRidesBannerState
