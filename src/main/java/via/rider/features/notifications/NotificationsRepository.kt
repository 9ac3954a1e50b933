package via.rider.features.notifications

/**
 * Whether the user lets the app post notifications.
 */
interface NotificationsRepository {
    fun isNotificationsEnabled(): Boolean
}
