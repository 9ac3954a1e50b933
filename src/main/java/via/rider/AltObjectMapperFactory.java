/*
 * Exposes the ObjectMapper built by NetworkModule2.provideObjectMapper; Dagger's
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package via.rider;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AltObjectMapperFactory {
  public static ObjectMapper provideAltObjectMapper(NetworkModule2 networkModule2) {
    return Preconditions.checkNotNullFromProvides(networkModule2.provideObjectMapper());
  }
}
