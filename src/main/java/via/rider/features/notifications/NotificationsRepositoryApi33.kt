package via.rider.features.notifications

import androidx.core.app.NotificationManagerCompat

/**
 * Android 13 and later: the POST_NOTIFICATIONS permission is folded into areNotificationsEnabled.
 */
class NotificationsRepositoryApi33(
    private val notificationManager: NotificationManagerCompat,
) : NotificationsRepository {
    override fun isNotificationsEnabled(): Boolean = notificationManager.areNotificationsEnabled()
}
