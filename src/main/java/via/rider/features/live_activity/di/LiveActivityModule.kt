package via.rider.features.live_activity.di

import android.content.Context
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import com.pelvevan.design_system.ColorPalette2
import via.rider.features.live_activity.usecase.IsLiveActivityFTEnabledUseCase
import via.rider.features.live_activity.view_controller.TripDetailsRemoteViewController
import warwick.uni.R

/**
 * The live trip notification's parts; [readLiveActivityToggle] reads the feature toggle that turns
 * it on.
 */
class LiveActivityModule(private val readLiveActivityToggle: () -> Boolean?) {
    fun provideUseCase(): IsLiveActivityFTEnabledUseCase = IsLiveActivityFTEnabledUseCase(readLiveActivityToggle)

    /** An ongoing, silent notification in the trip channel, tinted with the brand colour. */
    fun provideNotificationBuilder(
        context: Context,
        colorPalette2: ColorPalette2,
    ): NotificationCompat.Builder =
        NotificationCompat.Builder(context, TripDetailsRemoteViewController.CHANNEL_ID)
            .setSmallIcon(R.drawable.app_icon)
            .setColor(colorPalette2.getViaBrandBase().toArgb())
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_STATUS)
}
