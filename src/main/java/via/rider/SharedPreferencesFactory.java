/*
 * Supplies the SharedPreferences returned by AppModule's provideSplashSharedPreferences for the
 * context, throwing if the module returns null.
 */
package via.rider;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory {
  public static SharedPreferences provideSharedPreferences(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSplashSharedPreferences(context));
  }
}
