/*
 * A plain class whose functions build the camera updaters. The four trip-details providers and the
 * home-search provider each wrap the MapElementsSizeAdapter passed to them.
 * provideZoomButtonUseCase then takes those products and five other collaborators and binds each
 * one to a parameter of ZoomStateCameraUpdater. The class holds no state and nothing here caches
 * results, so every call builds a new object and sharing depends on the caller. The parts must
 * exist before provideZoomButtonUseCase runs.
 */
package via.rider.features.zoom_button.di

import via.rider.features.common.use_case.CommonUseCase
import via.rider.features.home_search_screen.usecase.HomeSearchUseCase
import via.rider.features.poi.zoom.PoiZoomCameraUpdater
import via.rider.features.proposal.usecase.ProposalCameraUseCase
import via.rider.features.proposal.usecase.ProposalPickupZoomUseCase
import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsFirstStopAndLocationCameraUpdate
import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsVanAndDropoffCameraUpdateUseCase
import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsVanLocationCameraUpdate
import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsWholeRouteCameraUpdate
import via.rider.features.zoom_button.MapElementsSizeAdapter
import via.rider.features.zoom_button.usecase.ZoomStateCameraUpdater

/**
 * Builds the camera updaters behind the zoom button; the factories in this package call it.
 * Every padded camera update shares the one [MapElementsSizeAdapter].
 */
class ZoomButtonModule {

    /**
     * Named arguments map each collaborator to its role, for example HomeSearchUseCase as the
     * point zoom, PoiZoomCameraUpdater as the circle zoom and CommonUseCase as the generic-points
     * zoom.
     */
    fun provideZoomButtonUseCase(
        tripDetailsFirstStopAndLocationCameraUpdate: TripDetailsFirstStopAndLocationCameraUpdate,
        tripDetailsWholeRouteCameraUpdate: TripDetailsWholeRouteCameraUpdate,
        tripDetailsVanLocationCameraUpdate: TripDetailsVanLocationCameraUpdate,
        tripDetailsVanAndDropoffCameraUpdateUseCase: TripDetailsVanAndDropoffCameraUpdateUseCase,
        homeSearchUseCase: HomeSearchUseCase,
        poiZoomCameraUpdater: PoiZoomCameraUpdater,
        proposalCameraUseCase: ProposalCameraUseCase,
        proposalPickupZoomUseCase: ProposalPickupZoomUseCase,
        commonUseCase: CommonUseCase,
    ): ZoomStateCameraUpdater = ZoomStateCameraUpdater(
        getTripDetailsFirstStopAndLocationCameraUpdate = tripDetailsFirstStopAndLocationCameraUpdate,
        getTripDetailsWholeRouteCameraUpdate = tripDetailsWholeRouteCameraUpdate,
        getTripDetailsVanLocationCameraUpdate = tripDetailsVanLocationCameraUpdate,
        getTripDetailsVanAndDropoffCameraUpdateUseCase = tripDetailsVanAndDropoffCameraUpdateUseCase,
        getZoomOnPointCameraUpdateUseCase = homeSearchUseCase,
        getZoomOnCirclePOIPointsCameraUpdateUseCase = poiZoomCameraUpdater,
        getProposalsZoomOnOriginAndDestinationUseCase = proposalCameraUseCase,
        proposalPickupZoomUseCase = proposalPickupZoomUseCase,
        getGenericPointsCameraUpdateUseCase = commonUseCase,
    )

    /**
     * The object built here is what ZoomStateCameraUpdater uses for zooming on a single point.
     */
    fun provideHomeSearchUseCase(mapElementsSizeAdapter: MapElementsSizeAdapter): HomeSearchUseCase =
        HomeSearchUseCase(mapElementsSizeAdapter)

    /**
     * This and the next three providers differ only in the type they build; each builds a new
     * instance around the given adapter.
     */
    fun provideTripDetailsFirstStopAndLocationCameraUpdate(
        mapElementsSizeAdapter: MapElementsSizeAdapter,
    ): TripDetailsFirstStopAndLocationCameraUpdate = TripDetailsFirstStopAndLocationCameraUpdate(mapElementsSizeAdapter)

    fun provideTripDetailsVanLocationCameraUpdate(
        mapElementsSizeAdapter: MapElementsSizeAdapter,
    ): TripDetailsVanLocationCameraUpdate = TripDetailsVanLocationCameraUpdate(mapElementsSizeAdapter)

    fun provideTripDetailsWholeRouteCameraUpdate(
        mapElementsSizeAdapter: MapElementsSizeAdapter,
    ): TripDetailsWholeRouteCameraUpdate = TripDetailsWholeRouteCameraUpdate(mapElementsSizeAdapter)

    /**
     * Its product fills the van-and-dropoff slot of ZoomStateCameraUpdater.
     */
    fun provideTripDetailsVanAndDropoffCameraUpdateUseCase(
        mapElementsSizeAdapter: MapElementsSizeAdapter,
    ): TripDetailsVanAndDropoffCameraUpdateUseCase = TripDetailsVanAndDropoffCameraUpdateUseCase(mapElementsSizeAdapter)
}
