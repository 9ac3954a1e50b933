/*
 * Supplies AppModule's Gson, the type SplashCacheRepositoryFactory consumes; a null result throws
 * NullPointerException.
 */
package via.rider;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory {
  public static Gson provideGson(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(appModule.provideGson());
  }
}
