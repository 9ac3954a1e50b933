/*
 * Static provider that obtains SharedPreferences from the encrypted preferences factory through
 * AuthModule.Providers, throwing NullPointerException if the module returns null.
 */
package via.rider.features.authentication.jwt.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.common.sharedpreferences.EncryptedPreferencesFactory;

public final class SharedPreferencesProvider {
  public static SharedPreferences provideSharedPreferences(EncryptedPreferencesFactory encryptedPreferencesFactory) {
    return Preconditions.checkNotNullFromProvides(AuthModule.Providers.provideEncryptedPrefs(encryptedPreferencesFactory));
  }
}
