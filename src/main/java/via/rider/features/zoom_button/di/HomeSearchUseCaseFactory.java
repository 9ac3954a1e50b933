/*
 * Supplies the home search use case from the zoom button module, passing along the map elements
 * size adapter.
 */
package via.rider.features.zoom_button.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.home_search_screen.usecase.HomeSearchUseCase;
import via.rider.features.zoom_button.MapElementsSizeAdapter;

public final class HomeSearchUseCaseFactory {
    public static HomeSearchUseCase provideHomeSearchUseCase(ZoomButtonModule module, MapElementsSizeAdapter mapElementsSizeAdapter) {
        // Throws instead of returning null if the module method yields null.
        return Preconditions.checkNotNullFromProvides(module.provideHomeSearchUseCase(mapElementsSizeAdapter));
    }
}
