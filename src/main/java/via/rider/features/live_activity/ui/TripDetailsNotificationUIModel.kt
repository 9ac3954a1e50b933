package via.rider.features.live_activity.ui

import java.io.Serializable
import via.rider.features.live_activity.data.TripPushNotificationRideStatus
import via.rider.features.trip_details.model.DriverDetailsUiModel

/**
 * The trip notification built from a trip push: its title, ETA text and body, the ride it is
 * about (visualId is the ride id shown to the rider), its status and driver, and the ETA as epoch
 * seconds. It travels in the notification's intent, so it is Serializable.
 */
data class TripDetailsNotificationUIModel(
    val riderId: String? = null,
    val visualId: String? = null,
    val pushNotificationRideStatus: TripPushNotificationRideStatus? = null,
    val driverDetailsUiModel: DriverDetailsUiModel? = null,
    val etaTs: Long? = null,
    val title: String? = null,
    val eta: String? = null,
    val text: String? = null,
) : Serializable
