/*
 * Turns the map's current zoom state into a Google Maps CameraUpdate by passing it to one of
 * several injected camera-update builders. The only public method tests the state against its
 * subtypes in a fixed order, and the first match wins. For in-ride states, the target's type then
 * picks the builder. The method returns null when no builder applies, or when a builder that needs
 * map elements gets a null container. No state is kept between calls, apart from the logger.
 */
package via.rider.features.zoom_button.usecase

import com.google.android.gms.maps.CameraUpdate

import via.rider.features.common.use_case.GetGenericPointsCameraUpdateUseCase
import via.rider.features.home_search_screen.usecase.HomeSearchUseCase
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.poi.zoom.PoiZoomCameraUpdater
import via.rider.features.proposal.usecase.ProposalCameraUseCase
import via.rider.features.proposal.usecase.ProposalPickupZoomUseCase
import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsFirstStopAndLocationCameraUpdate
import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsVanAndDropoffCameraUpdateUseCase
import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsVanLocationCameraUpdate
import via.rider.features.trip_details.usecase.zoom_padding.TripDetailsWholeRouteCameraUpdate
import via.rider.features.zoom_button.model.TypedZoomTarget
import via.rider.features.zoom_button.model.ZoomState
import via.rider.features.zoom_button.model.type.InRideZoomType
import via.rider.features.zoom_button.model.type.MultiLegZoomType
import via.rider.infra.logging.ViaLogger

class ZoomStateCameraUpdater(
    private val getTripDetailsFirstStopAndLocationCameraUpdate: TripDetailsFirstStopAndLocationCameraUpdate,
    private val getTripDetailsWholeRouteCameraUpdate: TripDetailsWholeRouteCameraUpdate,
    private val getTripDetailsVanLocationCameraUpdate: TripDetailsVanLocationCameraUpdate,
    private val getTripDetailsVanAndDropoffCameraUpdateUseCase: TripDetailsVanAndDropoffCameraUpdateUseCase,
    private val getZoomOnPointCameraUpdateUseCase: HomeSearchUseCase,
    private val getZoomOnCirclePOIPointsCameraUpdateUseCase: PoiZoomCameraUpdater,
    private val getProposalsZoomOnOriginAndDestinationUseCase: ProposalCameraUseCase,
    private val proposalPickupZoomUseCase: ProposalPickupZoomUseCase,
    private val getGenericPointsCameraUpdateUseCase: GetGenericPointsCameraUpdateUseCase
) {

    private val logger = ViaLogger.getLogger(ZoomStateCameraUpdater::class.java)

    fun createCameraUpdate(
        zoomState: ZoomState,
        mapElementsModelsContainer: MapElementsModelsContainer?,
        maxOffset: Int
    ): CameraUpdate? {

        // The zoom type is only derived for an InRideZoomState whose target is a TypedZoomTarget.
        // Every other state, or an untyped target, leaves it null, so the in-ride branch then
        // falls through to its else and returns null.
        val currentZoomType = (zoomState as? ZoomState.InRideZoomState)?.getZoomTarget()
            ?.let { it as? TypedZoomTarget }
            ?.type
        logger.debug("zoom state: $zoomState; current zoom type: $currentZoomType")
        return when {
            // Every generic point is passed as a Google LatLng, so the builder frames the whole
            // list rather than a single point.
            zoomState is ZoomState.GenericPoints ->
                getGenericPointsCameraUpdateUseCase.getCameraUpdate(zoomState.getAll().map { it.googleStyleLatLng })
            zoomState is ZoomState.ProposalPickup -> {
                // The map elements stored on the state take priority, and the container passed in
                // is used only when the state holds none.
                val mapElements = zoomState.getMap() ?: mapElementsModelsContainer
                proposalPickupZoomUseCase.getCameraUpdate(
                    zoomState.getPickup().googleStyleLatLng,
                    zoomState.getRideLoc().googleStyleLatLng,
                    mapElements
                )
            }

            zoomState is ZoomState.Proposals -> {
                getProposalsZoomOnOriginAndDestinationUseCase.buildPaddedBoundsUpdate(
                    zoomState.getPickup().googleStyleLatLng,
                    zoomState.getDropoff().googleStyleLatLng
                )
            }


            // ROUTE, LOCATION and VAN_AND_DROPOFF need the map elements container. If it is null,
            // the `return null` inside the argument exits createCameraUpdate itself, not just this
            // branch. VAN_LOCATION needs only the trip details, so it still works without a
            // container.
            zoomState is ZoomState.InRideZoomState -> {
                when (currentZoomType) {
                    MultiLegZoomType.ROUTE -> getTripDetailsWholeRouteCameraUpdate.getCameraUpdate(
                        mapElementsModelsContainer ?: return null,
                        maxOffset
                    )

                    MultiLegZoomType.LOCATION -> getTripDetailsFirstStopAndLocationCameraUpdate.getCameraUpdate(
                        mapElementsModelsContainer ?: return null,
                        zoomState.getTripDetails(),
                        maxOffset
                    )

                    InRideZoomType.VAN_AND_DROPOFF -> getTripDetailsVanAndDropoffCameraUpdateUseCase.getCameraUpdate(
                        mapElementsModelsContainer ?: return null,
                        zoomState.getTripDetails(),
                        maxOffset
                    )

                    InRideZoomType.VAN_LOCATION -> getTripDetailsVanLocationCameraUpdate(zoomState.getTripDetails())
                    else -> null
                }
            }


            // This state object and the next one are handed whole to the injected use cases, which
            // are invoked as functions.
            zoomState is ZoomState.LocationWithDistance -> {
                getZoomOnCirclePOIPointsCameraUpdateUseCase(zoomState)
            }

            zoomState is ZoomState.Point -> {
                getZoomOnPointCameraUpdateUseCase(zoomState)
            }

            else -> null
        }
    }
}
