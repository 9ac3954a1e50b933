/*
 * Supplies the van location camera update for trip details, which the zoom button module builds
 * from the map elements size adapter.
 */
package via.rider.features.zoom_button.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsVanLocationCameraUpdate;
import via.rider.features.zoom_button.MapElementsSizeAdapter;

public final class TripDetailsVanLocationCameraUpdateFactory {
    public static TripDetailsVanLocationCameraUpdate provideTripDetailsVanLocationCameraUpdate(ZoomButtonModule module, MapElementsSizeAdapter mapElementsSizeAdapter) {
        // Fails with an exception when the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideTripDetailsVanLocationCameraUpdate(mapElementsSizeAdapter));
    }
}
