/*
 * Supplies a PlusOneTypeRepository by resolving a Context on each get and passing it to the
 * module's providePlusOneTypeRepository. No instance is kept between calls.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.repository.PlusOneTypeRepository;

public final class PlusOneTypeRepositoryFactory implements Factory<PlusOneTypeRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PlusOneTypeRepositoryFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlusOneTypeRepository get() {
    return providePlusOneTypeRepository(module, contextProvider.get());
  }

  public static PlusOneTypeRepository providePlusOneTypeRepository(AppModule instance,
      Context context) {
    // A null result becomes NullPointerException, so injection never yields null.
    return Preconditions.checkNotNullFromProvides(instance.providePlusOneTypeRepository(context));
  }
}
