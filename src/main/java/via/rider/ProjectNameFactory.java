/*
 * Provides a String binding taken from the module's provideOkHttpVersion and needs no other input.
 * A null result is rejected with NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectNameFactory implements Factory<String> {
  private final AppModule module;

  public ProjectNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideProjectName(module);
  }

  public static String provideProjectName(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpVersion());
  }
}
