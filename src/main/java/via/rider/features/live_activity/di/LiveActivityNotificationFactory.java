/*
 * Static helper that gets a NotificationCompat.Builder from LiveActivityModule, given a context
 * and a color palette. It throws instead of returning a null builder.
 */
package via.rider.features.live_activity.di;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.pelvevan.design_system.ColorPalette2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveActivityNotificationFactory {
  public static NotificationCompat.Builder provideNotificationBuilder(LiveActivityModule instance,
      Context context, ColorPalette2 colorPalette2) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationBuilder(context, colorPalette2));
  }
}
