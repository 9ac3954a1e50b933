package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.N;

public final class ApplicationCoroutineScopeFactory implements Factory<N> {
  /**
   * The application scope comes from defaultScope. The background factory uses ioScope instead.
   */
  public static N provideApplicationCoroutineScope(CoroutineScopes coroutineScopes) {
    return Preconditions.d(coroutineScopes.defaultScope());
  }
}
