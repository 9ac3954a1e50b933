/*
 * Supplies an EncryptedPreferencesFactory by passing the Application, taken from its provider, to
 * the module's provideEncryptedSharedPrefsFactory. Unlike the Context-based factories, its input
 * is typed as Application.
 */
package via.rider;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.common.sharedpreferences.EncryptedPreferencesFactory;

public final class SharedPreferencesFactory2 implements Factory<EncryptedPreferencesFactory> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public SharedPreferencesFactory2(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EncryptedPreferencesFactory get() {
    // The Application is resolved on each call, not at construction.
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static EncryptedPreferencesFactory provideSharedPreferences(AppModule instance,
      Application application) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedSharedPrefsFactory(application));
  }
}
