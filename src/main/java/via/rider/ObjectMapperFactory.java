/*
 * Supplies AppModule's ObjectMapper, while AltObjectMapperFactory supplies a second one from
 * NetworkModule2; a null result throws NullPointerException.
 */
package via.rider;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObjectMapperFactory {
  public static ObjectMapper provideObjectMapper(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(appModule.provideObjectMapper());
  }
}
