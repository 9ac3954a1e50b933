package via.rider.features.map.di;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.N;

public final class MapCoroutineScopeFactory implements Factory<N> {
  /**
   * The activity is the only input, so whatever the module returns is tied to that activity.
   */
  public static N provideCoroutineScope(MapModule instance, FragmentActivity activity) {
    return Preconditions.d(instance.provideCoroutineScope(activity));
  }
}
