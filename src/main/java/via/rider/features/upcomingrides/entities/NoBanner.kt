package via.rider.features.upcomingrides.entities

/** Nothing to show in the upcoming rides banner. */
data object NoBanner : UpcomingRidesBannerState
