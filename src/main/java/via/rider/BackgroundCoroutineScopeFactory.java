/*
 * Hands out the scope from CoroutineScopes.ioScope(), unlike ApplicationCoroutineScopeFactory,
 * which uses defaultScope(); a null result throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class BackgroundCoroutineScopeFactory {
  public static CoroutineScope provideBackgroundCoroutineScope(CoroutineScopes coroutineScopes) {
    return Preconditions.checkNotNullFromProvides(coroutineScopes.ioScope());
  }
}
