/*
 * Supplies the trip details camera update for the first stop and location, which the zoom button
 * module builds from the map elements size adapter.
 */
package via.rider.features.zoom_button.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsFirstStopAndLocationCameraUpdate;
import via.rider.features.zoom_button.MapElementsSizeAdapter;

public final class TripDetailsFirstStopAndLocationCameraUpdateFactory {
    public static TripDetailsFirstStopAndLocationCameraUpdate provideTripDetailsFirstStopAndLocationCameraUpdate(ZoomButtonModule module, MapElementsSizeAdapter mapElementsSizeAdapter) {
        // A null from the module fails here with an exception instead of reaching callers.
        return Preconditions.checkNotNullFromProvides(module.provideTripDetailsFirstStopAndLocationCameraUpdate(mapElementsSizeAdapter));
    }
}
