/*
 * Supplies a SharedPreferences instance that AppModule.provideFlexityReaderConfigPrefs builds with
 * the EncryptedPreferencesFactory. It has the same type as PrimarySharedPreferencesFactory's
 * result, and a null result throws NullPointerException.
 */
package via.rider;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.common.sharedpreferences.EncryptedPreferencesFactory;

public final class SecondarySharedPreferencesFactory {
  public static SharedPreferences provideSecondarySharedPreferences(AppModule appModule, EncryptedPreferencesFactory encryptedPreferencesFactory) {
    return Preconditions.checkNotNullFromProvides(appModule.provideFlexityReaderConfigPrefs(encryptedPreferencesFactory));
  }
}
