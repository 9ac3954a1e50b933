/*
 * Contract for showing and hiding a banner for an upcoming ride, with its visibility and dismissal
 * exposed as observable state.
 */
package via.rider.activities.multileg

import kotlinx.coroutines.flow.StateFlow
import via.rider.features.upcomingrides.entities.UpcomingItem

interface MultiLegBannerController {
    fun showBanner(bannerItem: UpcomingItem.UpcomingRideItem)
    fun hideBanner()
    val bannerVisible: StateFlow<Boolean>
    val bannerDismissed: StateFlow<Boolean>
}
