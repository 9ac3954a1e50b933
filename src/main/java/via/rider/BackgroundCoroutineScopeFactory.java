package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.N;

public final class BackgroundCoroutineScopeFactory implements Factory<N> {
  /**
   * The background scope comes from ioScope. The application factory returns defaultScope instead.
   */
  public static N provideBackgroundCoroutineScope(CoroutineScopes coroutineScopes) {
    return Preconditions.d(coroutineScopes.ioScope());
  }
}
