/*
 * Posts and updates one ongoing trip notification from push models. show maps the ride status to a
 * detail level and removes the notification when that level is NONE. Otherwise it makes sure the
 * channel exists, fills the shared builder and posts under a fixed id, so each push replaces the
 * last one. dismiss cancels that same id, and a tap reopens the launcher activity carrying the
 * model.
 */
package via.rider.features.live_activity.view_controller

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import via.rider.features.live_activity.data.TripPushNotificationRideStatus
import via.rider.features.live_activity.ui.TripDetailsNotificationUIModel
import via.rider.infra.logging.ViaLogger
import warwick.uni.R

/**
 * Shows the rider's trip as one ongoing notification and keeps it up to date with each trip
 * push. How much it shows follows the ride status (see [detailLevelFor]); a finished, cancelled
 * or no-show ride removes it. Tapping it opens the app with the model in the "push_ui_model"
 * extra.
 */
class TripDetailsRemoteViewController(
    private val context: Context,
    private val notificationBuilder: NotificationCompat.Builder,
) {
    fun show(model: TripDetailsNotificationUIModel) {
        val level = detailLevelFor(model.pushNotificationRideStatus)
        if (level == LiveActivityDetailLevel.NONE) {
            // For a finished, cancelled, no-show or missing status the notification is taken down
            // rather than left showing stale ride details.
            dismiss()
            return
        }
        // On Android 8 and later the channel must exist before posting, or the notification is not
        // shown.
        ensureChannel()
        val contentText =
            when (level) {
                // Only the Full level puts the ETA first. For example, eta "5 min" and text
                // "Driver is on the way" give "5 min Driver is on the way", and a null part is
                // dropped with no extra space. Other levels show the text alone, or an empty
                // string when it is null.
                LiveActivityDetailLevel.Full -> listOfNotNull(model.eta, model.text).joinToString(" ")
                else -> model.text.orEmpty()
            }
        // This builder is the single instance given at construction, so each call overwrites the
        // title, text, style and intent set by the previous one. A null intent from openAppIntent
        // clears the tap action.
        val notification =
            notificationBuilder
                .setContentTitle(model.title)
                .setContentText(contentText)
                .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
                .setContentIntent(openAppIntent(model))
                .build()
        val manager = NotificationManagerCompat.from(context)
        // Nothing is posted while the user has notifications turned off. A SecurityException,
        // which the platform throws when posting is not permitted, is logged instead of crashing.
        if (manager.areNotificationsEnabled()) {
            try {
                manager.notify(NOTIFICATION_ID, notification)
            } catch (denied: SecurityException) {
                LOGGER.warning("trip notification not allowed", denied)
            }
        }
    }

    fun dismiss() {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }

    private fun detailLevelFor(status: TripPushNotificationRideStatus?): LiveActivityDetailLevel =
        when (status) {
            TripPushNotificationRideStatus.ACCEPTED,
            TripPushNotificationRideStatus.DRIVER_ARRIVING,
            -> LiveActivityDetailLevel.Full
            // DRIVER_ARRIVED gets its own QR level, but show treats every level other than Full
            // alike, so only the text is shown.
            TripPushNotificationRideStatus.DRIVER_ARRIVED -> LiveActivityDetailLevel.QR
            TripPushNotificationRideStatus.PENDING,
            TripPushNotificationRideStatus.BOARDED,
            -> LiveActivityDetailLevel.Partial
            TripPushNotificationRideStatus.FINISHED,
            TripPushNotificationRideStatus.CANCELLED,
            TripPushNotificationRideStatus.NO_SHOW,
            null,
            -> LiveActivityDetailLevel.NONE
        }

    private fun openAppIntent(model: TripDetailsNotificationUIModel): PendingIntent? {
        // When the package has no launch intent, there is no content intent.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return null
        // SINGLE_TOP with CLEAR_TOP brings an existing activity forward instead of stacking a new
        // copy.
        launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        launch.putExtra(EXTRA_PUSH_UI_MODEL, model)
        // NOTIFICATION_ID as the request code, together with FLAG_UPDATE_CURRENT, keeps one
        // pending intent and replaces its extras, so a tap delivers the latest model.
        return PendingIntent.getActivity(
            context,
            NOTIFICATION_ID,
            launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    private fun ensureChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // The channel is created only when it is missing, so an existing channel keeps its
        // settings.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.live_activity_channel_name),
                    NotificationManager.IMPORTANCE_HIGH,
                ),
            )
        }
    }

    companion object {
        const val CHANNEL_ID = "trip_live_activity"
        const val EXTRA_PUSH_UI_MODEL = "push_ui_model"
        private const val NOTIFICATION_ID = 7401
        private val LOGGER = ViaLogger.getLogger(TripDetailsRemoteViewController::class.java)
    }
}
