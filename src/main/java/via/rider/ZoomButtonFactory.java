/*
 * Builds a MapElementsSizeAdapter through AppModule.provideZoomButtonManager with the given
 * Context; a null result throws NullPointerException.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.zoom_button.MapElementsSizeAdapter;

public final class ZoomButtonFactory {
  public static MapElementsSizeAdapter provideZoomButton(AppModule appModule, Context context) {
    return Preconditions.checkNotNullFromProvides(appModule.provideZoomButtonManager(context));
  }
}
