/*
 * Provides an Android Resources binding from the module's provideLokaliseResources, given a
 * Context that is resolved on each get.
 */
package via.rider;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ResourcesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideResources(module, contextProvider.get());
  }

  public static Resources provideResources(AppModule instance, Context context) {
    // The module's result is exposed only as Resources. A null result throws NullPointerException,
    // so consumers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideLokaliseResources(context));
  }
}
