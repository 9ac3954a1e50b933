/*
 * Provides a String produced by the module's provideAppLabel from the Context resolved at each get
 * call.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextStringFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextStringFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideContextString(module, contextProvider.get());
  }

  public static String provideContextString(AppModule instance, Context context) {
    // A null label from the module surfaces here as NullPointerException rather than as a null
    // injected String.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLabel(context));
  }
}
