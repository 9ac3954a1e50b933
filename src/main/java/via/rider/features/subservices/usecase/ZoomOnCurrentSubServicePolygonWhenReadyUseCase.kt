/*
 * Moves the map camera to fit the current sub service area, retrying once if the points are not
 * yet known. invoke tries tryZoomOnPolygon right away. If that finds no points, it suspends on the
 * delegate's service area flow until it yields non-empty points, then tries again, with the wait
 * bounded by a timeout. tryZoomOnPolygon reads points through PolygonPointsUtil and hands them to
 * MapBoundsFitter.animateToBounds with the fixed padding.
 */
package via.rider.features.subservices.usecase

import com.google.android.gms.maps.model.CameraPosition
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull
import via.rider.controllers.googlemap.MapCameraController
import via.rider.features.map.MapBoundsFitter
import via.rider.features.service_area.viewmodel.PolygonsUpdateDelegate
import via.rider.infra.logging.ViaLogger

/**
 * Zooms the map to the current subservice polygons once they are available.
 * Uses [PolygonsUpdateDelegate.polygons]; if empty falls back to the points of
 * [PolygonsUpdateDelegate.serviceArea], waiting for them up to a timeout.
 */
class ZoomOnCurrentSubServicePolygonWhenReadyUseCase(
    private val polygonsUpdateDelegate: PolygonsUpdateDelegate,
    private val zoomPadding: Int,
    private val zoomOnPointsWithMinZoom: MapBoundsFitter,
) {

    private val logger = ViaLogger.getLogger(ZoomOnCurrentSubServicePolygonWhenReadyUseCase::class.java)

    /**
     * Builds the MapBoundsFitter from a camera controller instead of taking one directly.
     */
    constructor(
        mapCameraController: MapCameraController,
        polygonsUpdateDelegate: PolygonsUpdateDelegate,
        zoomPadding: Int,
    ) : this(
        polygonsUpdateDelegate = polygonsUpdateDelegate,
        zoomPadding = zoomPadding,
        zoomOnPointsWithMinZoom = MapBoundsFitter(mapCameraController),
    )

    /**
     * Returns true if the zoom was applied, false if no polygon points arrived within [timeoutMs].
     */
    suspend operator fun invoke(
        minZoom: Float,
        onComplete: ((CameraPosition) -> Unit)? = null,
        timeoutMs: Long = 10_000,
        useEstimatedDrawerHeight: Boolean = false,
        onVisibleBottomInsetUsed: ((Int) -> Unit)? = null,
    ): Boolean {
        if (tryZoomOnPolygon(minZoom, onCameraFit = onComplete, allowImmediateCameraUpdate = useEstimatedDrawerHeight, onPolygonFitComplete = onVisibleBottomInsetUsed)) {
            return true
        }
        logger.info("Waiting for service area polygons before zone zoom")
        // Only the service area is watched here, not the delegate's polygons. Once any emission
        // maps to non-empty points, the retry runs. A timeout (10 seconds by default) makes
        // withTimeoutOrNull yield null, which becomes false.
        return withTimeoutOrNull(timeoutMs) {
            polygonsUpdateDelegate.serviceArea
                .map { PolygonPointsUtil.collectServiceAreaPoints(it) }
                .first { it.isNotEmpty() }
            tryZoomOnPolygon(minZoom, onCameraFit = onComplete, allowImmediateCameraUpdate = useEstimatedDrawerHeight, onPolygonFitComplete = onVisibleBottomInsetUsed)
        } ?: false
    }

    fun tryZoomOnPolygon(
        minZoom: Float,
        onCameraFit: ((CameraPosition) -> Unit)? = null,
        allowImmediateCameraUpdate: Boolean = false,
        onPolygonFitComplete: ((Int) -> Unit)? = null,
    ): Boolean {
        // These locals only rename the parameters to the names used in the animateToBounds call
        // below.
        val onComplete = onCameraFit
        val useEstimatedDrawerHeight = allowImmediateCameraUpdate
        val onVisibleBottomInsetUsed = onPolygonFitComplete
        val points = PolygonPointsUtil.collectPolygonPoints(polygonsUpdateDelegate)
        // Returning false here is what makes invoke fall back to waiting for the service area.
        if (points.isEmpty()) {
            logger.debug("No polygon points to zoom on yet")
            return false
        }
        logger.info(
            "Zooming on current sub service polygon, points=${points.size}, minZoom=$minZoom",
        )
        zoomOnPointsWithMinZoom.animateToBounds(
            points,
            zoomPadding,
            minZoom,
            onComplete,
            useEstimatedDrawerHeight,
            onVisibleBottomInsetUsed,
        )
        // True means the camera request was passed to the fitter, not that the animation has
        // finished.
        return true
    }

    companion object
}
