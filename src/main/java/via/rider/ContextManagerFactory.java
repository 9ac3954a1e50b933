/*
 * Supplies a SettingsManager by passing the context to AppModule's provideSessionManager, throwing
 * if that provider returns null.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.managers.SettingsManager;

public final class ContextManagerFactory {
  public static SettingsManager provideManager(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionManager(context));
  }
}
