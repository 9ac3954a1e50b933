/*
 * Supplies the trip details camera update use case for the van and drop-off, which the zoom button
 * module builds from the map elements size adapter.
 */
package via.rider.features.zoom_button.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsVanAndDropoffCameraUpdateUseCase;
import via.rider.features.zoom_button.MapElementsSizeAdapter;

public final class TripDetailsVanAndDropoffCameraUpdateUseCaseFactory {
    public static TripDetailsVanAndDropoffCameraUpdateUseCase provideTripDetailsVanAndDropoffCameraUpdateUseCase(ZoomButtonModule module, MapElementsSizeAdapter mapElementsSizeAdapter) {
        // A null from the module raises an exception here instead of being returned.
        return Preconditions.checkNotNullFromProvides(module.provideTripDetailsVanAndDropoffCameraUpdateUseCase(mapElementsSizeAdapter));
    }
}
