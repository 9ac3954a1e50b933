package via.rider.features.authentication.jwt.di;

import android.content.SharedPreferences;

import dagger.internal.e;
import dagger.internal.i;

import via.rider.common.sharedpreferences.EncryptedPreferencesFactory;

public final class SharedPreferencesProvider implements e<SharedPreferences> {
  /**
   * The preferences are built by AuthModule from the given EncryptedPreferencesFactory; this class
   * keeps no state of its own.
   */
  public static SharedPreferences provideSharedPreferences(EncryptedPreferencesFactory encryptedPreferencesFactory) {
    return i.d(AuthModule.INSTANCE.provideSharedPreferences(encryptedPreferencesFactory));
  }
}
