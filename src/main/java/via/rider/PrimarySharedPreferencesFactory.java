/*
 * Supplies a SharedPreferences instance that AppModule.provideFcmTokenPrefs builds with the
 * EncryptedPreferencesFactory. SecondarySharedPreferencesFactory returns the same type from a
 * different module method. A null result throws NullPointerException.
 */
package via.rider;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.common.sharedpreferences.EncryptedPreferencesFactory;

public final class PrimarySharedPreferencesFactory {
  public static SharedPreferences providePrimarySharedPreferences(AppModule appModule, EncryptedPreferencesFactory encryptedPreferencesFactory) {
    return Preconditions.checkNotNullFromProvides(appModule.provideFcmTokenPrefs(encryptedPreferencesFactory));
  }
}
