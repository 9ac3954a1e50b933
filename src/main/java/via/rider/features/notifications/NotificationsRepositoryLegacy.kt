package via.rider.features.notifications

import androidx.core.app.NotificationManagerCompat

/**
 * Before Android 13 notifications need no runtime permission; only the user's app setting counts.
 */
class NotificationsRepositoryLegacy(
    private val notificationManager: NotificationManagerCompat,
) : NotificationsRepository {
    override fun isNotificationsEnabled(): Boolean = notificationManager.areNotificationsEnabled()
}
