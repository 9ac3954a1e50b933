/*
 * Static helper that returns MapDebugModule's zoom level repository, throwing if the module
 * returns null.
 */
package via.rider.features.map.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.map_debug.ZoomLevelRepository;

public final class MapDebugFactory {
  public static ZoomLevelRepository provideMapDebug(MapDebugModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapDebug());
  }
}
