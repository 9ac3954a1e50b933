package via.rider.features.live_activity.data

/** The ride status a trip push notification reports. */
enum class TripPushNotificationRideStatus {
    PENDING,
    ACCEPTED,
    DRIVER_ARRIVING,
    DRIVER_ARRIVED,
    BOARDED,
    FINISHED,
    CANCELLED,
    NO_SHOW;

    companion object {
        /** Null for a null or unknown name. */
        @JvmStatic
        fun fromName(name: String?): TripPushNotificationRideStatus? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
