/*
 * Supplies a NotificationsRepository. get resolves a Context, and the static method passes it to
 * the module's provideNotificationsRepository. Nothing is cached, so every get goes through the
 * module again.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.features.notifications.NotificationsRepository;

public final class NotificationsFactory implements Factory<NotificationsRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public NotificationsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationsRepository get() {
    return provideNotifications(module, contextProvider.get());
  }

  public static NotificationsRepository provideNotifications(AppModule instance,
      Context context) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsRepository(context));
  }
}
