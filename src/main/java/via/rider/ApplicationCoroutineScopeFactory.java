/*
 * Hands out the CoroutineScope returned by CoroutineScopes.defaultScope(), and
 * checkNotNullFromProvides throws NullPointerException if that is null.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class ApplicationCoroutineScopeFactory {
  public static CoroutineScope provideApplicationCoroutineScope(CoroutineScopes coroutineScopes) {
    return Preconditions.checkNotNullFromProvides(coroutineScopes.defaultScope());
  }
}
