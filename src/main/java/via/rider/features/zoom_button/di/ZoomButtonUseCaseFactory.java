/*
 * Assembles the zoom state camera updater by handing nine camera and zoom use cases to the zoom
 * button module, which combines them into one object. Four trip details updates and the home
 * search use case have the same types the sibling factories in this package produce, each from the
 * map elements size adapter. The POI, proposal and common use cases come in from elsewhere. The
 * arguments are forwarded in exactly the order the module method declares them.
 */
package via.rider.features.zoom_button.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.common.use_case.CommonUseCase;
import via.rider.features.home_search_screen.usecase.HomeSearchUseCase;
import via.rider.features.poi.zoom.PoiZoomCameraUpdater;
import via.rider.features.proposal.usecase.ProposalCameraUseCase;
import via.rider.features.proposal.usecase.ProposalPickupZoomUseCase;
import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsFirstStopAndLocationCameraUpdate;
import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsVanAndDropoffCameraUpdateUseCase;
import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsVanLocationCameraUpdate;
import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsWholeRouteCameraUpdate;
import via.rider.features.zoom_button.usecase.ZoomStateCameraUpdater;

public final class ZoomButtonUseCaseFactory {
    public static ZoomStateCameraUpdater provideZoomButtonUseCase(ZoomButtonModule module, TripDetailsFirstStopAndLocationCameraUpdate tripDetailsFirstStopAndLocationCameraUpdate, TripDetailsWholeRouteCameraUpdate tripDetailsWholeRouteCameraUpdate, TripDetailsVanLocationCameraUpdate tripDetailsVanLocationCameraUpdate, TripDetailsVanAndDropoffCameraUpdateUseCase tripDetailsVanAndDropoffCameraUpdateUseCase, HomeSearchUseCase homeSearchUseCase, PoiZoomCameraUpdater poiZoomCameraUpdater, ProposalCameraUseCase proposalCameraUseCase, ProposalPickupZoomUseCase proposalPickupZoomUseCase, CommonUseCase commonUseCase) {
        // Passes the nine use cases to the module unchanged and in the same order, and throws if
        // the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideZoomButtonUseCase(tripDetailsFirstStopAndLocationCameraUpdate, tripDetailsWholeRouteCameraUpdate, tripDetailsVanLocationCameraUpdate, tripDetailsVanAndDropoffCameraUpdateUseCase, homeSearchUseCase, poiZoomCameraUpdater, proposalCameraUseCase, proposalPickupZoomUseCase, commonUseCase));
    }
}
