/*
 * Builds the live_activity_displayed analytics event from ride fields passed to the constructor,
 * and requires operational consent. The init block fills the inherited parameters map once, at
 * construction.
 */
package via.rider.features.live_activity.analytics

import androidx.compose.runtime.internal.StabilityInferred
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.live_activity.data.TripPushNotificationRideStatus
import via.sdk.consentmanager.ConsentType

@StabilityInferred(parameters = 0)
class LiveActivityImpression(
    riderId: String?,
    rideId: String?,
    rideStatus: TripPushNotificationRideStatus?,
    driverName: String?,
    eta: Double?,
    fullMessage: String?,
) : BaseAnalyticsEvent(
    setOf(ConsentType.OPERATIONAL)
) {

    override fun getName(): String = "live_activity_displayed"

    init {
        parameters.putAll(
            object : HashMap<String, String>() {
                init {
                    // Rider and ride IDs are always put, so a null ID is sent as the text "null"
                    // through toString().
                    put("rider_id", riderId.toString())
                    put("ride_id", rideId.toString())
                    // Each remaining field is added only when it is non-null, and the status is
                    // recorded by its name.
                    rideStatus?.let {
                        put("ride_status", it.name)
                    }
                    driverName?.let {
                        put("driver_name", it)
                    }
                    eta?.let {
                        // eta uses Double's default text form, so 12 is sent as "12.0".
                        put("eta", it.toString())
                    }
                    fullMessage?.let {
                        put("full_message", it)
                    }
                }
            }
        )
    }

}
