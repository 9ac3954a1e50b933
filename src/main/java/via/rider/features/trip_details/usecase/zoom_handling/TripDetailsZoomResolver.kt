/*
 * Maps a zoom button target and the trip route state to a camera zoom state by picking one of four
 * zoom strategies. Both invoke overloads return null unless the route state is Success, then pass
 * the route model and map elements to resolveZoom, which branches on the target type and an
 * eligibility check. The activity overload first requests the location permission and resolves
 * only inside the granted callback. The other overload resolves at once but also needs non-null
 * map elements. Multi-leg types always go to the route or first-stop strategies; in-ride types go
 * there only for eligible models, otherwise to the van strategies.
 */
package via.rider.features.trip_details.usecase.zoom_handling

import via.rider.activities.RiderActivity
import via.rider.features.common.viewmodel.ViewModelState
import via.rider.features.feedback.usecase.ShouldShowIntermodalFeedbackUseCase
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.trip_details.model.TripRouteUIModel
import via.rider.features.zoom_button.model.TypedZoomTarget
import via.rider.features.zoom_button.model.ZoomState
import via.rider.features.zoom_button.model.type.InRideZoomType
import via.rider.features.zoom_button.model.type.MultiLegZoomType
import via.rider.infra.logging.ViaLogger
import via.rider.util.PermissionUtils
import via.rider.util.ViaPermission
import warwick.uni.R

/**
 * Implements two function types, so callers invoke an instance directly, either with a
 * RiderActivity or without one.
 */
class TripDetailsZoomResolver(
    private val zoomOnFirstStopAndLocation: ZoomOnFirstStopAndLocation,
    private val zoomOnRoute: ZoomOnRoute,
    private val zoomOnVan: ZoomOnVan,
    private val zoomOnVanAndDropoff: ZoomOnVanAndDropoff,
    private val shouldShowEndTripButtonUseCase: ShouldShowIntermodalFeedbackUseCase,
) : (
    TypedZoomTarget<*>, ViewModelState<TripRouteUIModel>, MapElementsModelsContainer?,
) -> ZoomState?,
    (
    RiderActivity, TypedZoomTarget<*>, ViewModelState<TripRouteUIModel>, MapElementsModelsContainer?,
) -> ZoomState? {
    private val logger = ViaLogger.getLogger(this::class.java)

    private fun resolveZoom(
        zoomButtonUIModel: TypedZoomTarget<*>,
        model: TripRouteUIModel,
        mapElements: MapElementsModelsContainer,
    ): ZoomState? {
        val zoomType = zoomButtonUIModel.type
        val isEligible = shouldShowEndTripButtonUseCase.isEligible(model)
        // Arms are tried in order, and each in-ride type is split by eligibility into two
        // exclusive arms. For example, VAN_AND_DROPOFF with an eligible model yields the
        // whole-route zoom instead of the van-and-dropoff zoom, and VAN_LOCATION yields the
        // first-stop zoom. Any unlisted type falls through to null.
        return when {
            zoomType == MultiLegZoomType.ROUTE -> {
                logger.debug("Zooming on route")
                zoomOnRoute(model, mapElements)
            }
            zoomType == MultiLegZoomType.LOCATION -> {
                logger.debug("Zooming on First Stop and Location")
                zoomOnFirstStopAndLocation(model, mapElements)
            }
            zoomType == InRideZoomType.VAN_LOCATION && isEligible -> {
                logger.debug("Zooming on First Stop and Location")
                zoomOnFirstStopAndLocation(model, mapElements)
            }
            zoomType == InRideZoomType.VAN_LOCATION && !isEligible -> {
                logger.debug("Zooming on van")
                zoomOnVan(mapElements)
            }
            zoomType == InRideZoomType.VAN_AND_DROPOFF && isEligible -> {
                logger.debug("Zooming on route")
                zoomOnRoute(model, mapElements)
            }
            zoomType == InRideZoomType.VAN_AND_DROPOFF && !isEligible -> {
                logger.debug("Zooming on van and dropoff")
                zoomOnVanAndDropoff(mapElements)
            }
            else -> null
        }
    }

    private fun resolveZoomAfterPermission(
        zoomButtonUIModel: TypedZoomTarget<*>,
        tripRouteState: ViewModelState<TripRouteUIModel>,
        mapElements: MapElementsModelsContainer?,
        @Suppress("UNUSED_PARAMETER") permissionsResults: Set<ViaPermission>,
    ): ZoomState? {
        // The cast holds because the activity overload returns early unless the state is Success.
        // A null map container is replaced by a newly constructed one, so resolveZoom always
        // receives a non-null container here.
        val model = (tripRouteState as ViewModelState.Success).data
        return resolveZoom(zoomButtonUIModel, model, mapElements ?: MapElementsModelsContainer())
    }

    private fun showLocationPermissionPrompt(
        activity: RiderActivity,
        permissionsResults: Set<ViaPermission>,
    ) {
        val message = activity.getString(R.string.permission_location_prompt)
        PermissionUtils.showPermissionPrompt(activity, message)
    }

    // -------- Activity variant: requests the location permission first --------
    override fun invoke(
        activity: RiderActivity,
        currentZoomButtonUIModel: TypedZoomTarget<*>,
        tripRouteState: ViewModelState<TripRouteUIModel>,
        mapElements: MapElementsModelsContainer?,
    ): ZoomState? {
        // Checked before the permission request, so a non-Success state never triggers a request.
        if (tripRouteState !is ViewModelState.Success<*>) return null

        // Only set when the granted callback runs before the request call returns
        var result: ZoomState? = null

        // The result is assigned only from the granted callback. On denial a prompt is shown and
        // null is returned.
        activity.permissionLauncher.request(
                ViaPermission.Location,
                onGranted = { permissionsResults ->
                    result =
                        resolveZoomAfterPermission(
                            currentZoomButtonUIModel,
                            tripRouteState,
                            mapElements,
                            permissionsResults,
                        )
                },
                onDenied = { permissionsResults ->
                    showLocationPermissionPrompt(
                        activity,
                        permissionsResults,
                    )
                },
            )

        return result
    }

    // -------- No-activity variant --------
    override fun invoke(
        zoomButtonUIModel: TypedZoomTarget<*>,
        tripRouteState: ViewModelState<TripRouteUIModel>,
        mapElements: MapElementsModelsContainer?,
    ): ZoomState? {
        if (tripRouteState !is ViewModelState.Success) return null

        // Unlike the activity overload, a missing map container ends resolution here instead of
        // being replaced by a new one.
        if (mapElements == null) return null
        return resolveZoom(zoomButtonUIModel, tripRouteState.data, mapElements)
    }
}

/** The name the trip details view model injects the zoom resolver under. */
typealias HandleZoomUseCase = TripDetailsZoomResolver
