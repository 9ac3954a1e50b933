/*
 * Static helper that gets a coroutine scope from MapModule for the given fragment activity,
 * throwing if the module returns null.
 */
package via.rider.features.map.di;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class MapCoroutineScopeFactory {
  public static CoroutineScope provideCoroutineScope(MapModule instance, FragmentActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineScope(activity));
  }
}
