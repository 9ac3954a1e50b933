package via.rider.features.share_my_ride.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import via.rider.activities.RiderActivity
import via.rider.analytics.trackEvent
import via.rider.features.share_my_ride.analytics.ShareMyRideAnalyticsData
import via.rider.features.share_my_ride.analytics.ShareMyRideClickEvent
import via.rider.features.splash.usecase.RemoteShareConfigurationsRepository
import via.rider.util.social.ShareOptionFactory

/**
 * Share my ride (ShareMyRideButton): tracks the tap and shares the ride through the first in-ride
 * sharing option of the backend's share configuration.
 */
class a(
    private val remoteShareConfigurations: RemoteShareConfigurationsRepository,
) : ViewModel() {

    /** [isDuringRide]: the rider is on board (else waits for the ride). */
    fun share(activity: RiderActivity, rideId: Long?, isDuringRide: Boolean, data: ShareMyRideAnalyticsData) {
        trackEvent(
            ShareMyRideClickEvent(
                rideId, if (isDuringRide) 0 else 1, data.clientTs, data.tripId, data.rideType,
                data.pickupTs, data.tripLeg, data.viaTripLeg,
            ),
        )
        viewModelScope.launch {
            remoteShareConfigurations.get().onSuccess { configuration ->
                configuration.inRideSharingOptions.orEmpty().firstNotNullOfOrNull { ShareOptionFactory.create(it) }
                    ?.share(activity, isDuringRide)
            }
        }
    }
}
