/*
 * Provides the platform NotificationManager by passing a Context, resolved on each get, to the
 * module's provideNotificationManager.
 */
package via.rider;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public NotificationManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, contextProvider.get());
  }

  public static NotificationManager provideNotificationManager(AppModule instance,
      Context context) {
    // If the module returns null, injection fails here with NullPointerException instead of
    // handing null onward to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context));
  }
}
