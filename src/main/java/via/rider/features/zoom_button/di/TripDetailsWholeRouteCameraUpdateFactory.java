/*
 * Supplies the whole route camera update for trip details, which the zoom button module builds
 * from the map elements size adapter.
 */
package via.rider.features.zoom_button.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsWholeRouteCameraUpdate;
import via.rider.features.zoom_button.MapElementsSizeAdapter;

public final class TripDetailsWholeRouteCameraUpdateFactory {
    public static TripDetailsWholeRouteCameraUpdate provideTripDetailsWholeRouteCameraUpdate(ZoomButtonModule module, MapElementsSizeAdapter mapElementsSizeAdapter) {
        // Rejects a null module result with an exception instead of returning it.
        return Preconditions.checkNotNullFromProvides(module.provideTripDetailsWholeRouteCameraUpdate(mapElementsSizeAdapter));
    }
}
