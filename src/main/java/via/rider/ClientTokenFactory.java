/*
 * Provides a String binding whose value comes from the module's provideSdkVersion, checked so that
 * it is never null.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientTokenFactory implements Factory<String> {
  private final AppModule module;

  public ClientTokenFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideClientToken(module);
  }

  public static String provideClientToken(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSdkVersion());
  }
}
