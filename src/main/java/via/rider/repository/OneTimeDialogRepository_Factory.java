/*
 * Supplies OneTimeDialogRepository to Dagger. Each get() takes a Context from the stored provider
 * and builds a new repository with it. The static create wraps a provider, and newInstance builds
 * a repository directly.
 */
package via.rider.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OneTimeDialogRepository_Factory implements Factory<OneTimeDialogRepository> {
  private final Provider<Context> contextProvider;

  private OneTimeDialogRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static OneTimeDialogRepository_Factory create(Provider<Context> contextProvider) {
    return new OneTimeDialogRepository_Factory(contextProvider);
  }

  public static OneTimeDialogRepository newInstance(Context context) {
    return new OneTimeDialogRepository(context);
  }

  @Override
  public OneTimeDialogRepository get() {
    return newInstance(contextProvider.get());
  }
}
