package via.rider.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The type Welcome message repository_ factory.
 */
public final class WelcomeMessageRepository_Factory implements Factory<WelcomeMessageRepository> {
  private final Provider<Context> contextProvider;

  private WelcomeMessageRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WelcomeMessageRepository get() {
    // A new repository is built on every get() call from a freshly fetched context, so this
    // factory holds no instance between calls.
    return newInstance(contextProvider.get());
  }

  /**
   * Create welcome message repository factory.
   *
   * @param contextProvider the context provider
   * @return the welcome message repository factory
   */
  public static WelcomeMessageRepository_Factory create(Provider<Context> contextProvider) {
    // Only the provider is stored; no context is resolved until get() runs.
    return new WelcomeMessageRepository_Factory(contextProvider);
  }

  /**
   * New instance welcome message repository.
   *
   * @param context the context
   * @return the welcome message repository
   */
  public static WelcomeMessageRepository newInstance(Context context) {
    return new WelcomeMessageRepository(context);
  }
}
