package via.rider.features.upcomingrides.entities

/**
 * The state when the upcoming rides banner is visible, which is a list of [UpcomingItem] items.
 *
 * @property bannerItems The list of banner items to show - including upcoming rides and intermodal rides.
 */
data class UpcomingRidesBannerVisible(
    val bannerItems: List<UpcomingItem>
) : UpcomingRidesBannerState
