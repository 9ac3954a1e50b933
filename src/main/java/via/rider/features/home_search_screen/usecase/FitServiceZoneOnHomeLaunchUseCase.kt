/*
 * Fits the camera to the current sub service polygon when Home launches, in up to three stages: an
 * immediate fit, a refit once the drawer skeleton reports its bottom padding, and a final refit
 * once the full sheet is ready. invoke runs the stages in order and carries the last applied
 * bottom obstruction in pixels through them, so a later stage refits only when the padding moved
 * enough. The MapLoadingState is checked between stages, and its overlay is cleared when a stage
 * skips, fails or finishes the sequence.
 */
package via.rider.features.home_search_screen.usecase

import com.google.android.gms.maps.model.CameraPosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.common.map.MapLoadingState
import via.rider.features.home_search_screen.model.HomeSearchResult
import via.rider.features.subservices.usecase.ZoomOnCurrentSubServicePolygonWhenReadyUseCase
import via.rider.infra.logging.ViaLogger
import kotlin.math.abs

class FitServiceZoneOnHomeLaunchUseCase(
    private val awaitHomeDrawerPaddingUseCase: AwaitHomeDrawerPaddingUseCase,
    private val awaitHomeSheetReadyUseCase: AwaitHomeSheetReadyUseCase,
    private val homeZoneZoomLaunchManager: MapLoadingState,
) {
    private val logger = ViaLogger.getLogger(FitServiceZoneOnHomeLaunchUseCase::class.java)

    /**
     * Zooms to [minZoom] on the current sub service polygon, then refits when the Home drawer is
     * ready (skeleton/content padding) and again when the full sheet (chips) is ready.
     */
    suspend operator fun invoke(
        zoomWhenReady: ZoomOnCurrentSubServicePolygonWhenReadyUseCase,
        minZoom: Float,
        drawerFlow: Flow<DrawerScreen>,
        bottomPaddingPx: Flow<Int>?,
        searchResultFlow: Flow<HomeSearchResult>?,
        onCameraFit: (CameraPosition) -> Unit,
        onInitialFitStarted: () -> Unit,
    ): Boolean {
        logger.info("Fitting service zone on launch")
        // Holds the bottom padding of the most recent fit, so each later stage compares against
        // what is actually on screen rather than the original estimate.
        var appliedBottomObstructionPx: Int? = null
        // Only this first fit allows an immediate camera update and reports the padding it used;
        // the later refits use the two-argument call.
        val initialFitApplied = zoomWhenReady.tryZoomOnPolygon(
            minZoom = minZoom,
            onCameraFit = onCameraFit,
            allowImmediateCameraUpdate = true,
            onPolygonFitComplete = { bottomPadding ->
                appliedBottomObstructionPx = bottomPadding
            },
        )
        // Returns false only when the first fit could not be applied; after the first fit, every
        // path returns true whether or not the refits run.
        if (!initialFitApplied) return false

        onInitialFitStarted()

        // Both flows are needed to detect padding changes, so without them the first fit is final
        // and the overlay is dropped.
        if (bottomPaddingPx == null || searchResultFlow == null) {
            logger.warning("Map padding or search results flow is not set; skipping settled refits")
            homeZoneZoomLaunchManager.clearOverlay()
            return true
        }

        // Skips when isActive() reports true; skipIfMapMoved has already cleared the overlay by
        // then.
        if (skipIfMapMoved("Skipping skeleton zone refit; user moved the map")) {
            return true
        }
        val skeletonRefitApplied = applySkeletonRefit(
            zoomWhenReady = zoomWhenReady,
            minZoom = minZoom,
            drawerFlow = drawerFlow,
            bottomPaddingPx = bottomPaddingPx,
            onCameraFit = onCameraFit,
            lastObstructionPx = appliedBottomObstructionPx,
            onObstructionUpdated = { appliedBottomObstructionPx = it },
        )
        // False means the skeleton refit found no polygons, so the chips stage is not attempted.
        if (!skeletonRefitApplied) {
            return true
        }

        // Receives the obstruction value as updated by the skeleton stage, or the first fit's
        // value if the skeleton padding never arrived.
        applyChipsRefit(
            zoomWhenReady = zoomWhenReady,
            minZoom = minZoom,
            drawerFlow = drawerFlow,
            bottomPaddingPx = bottomPaddingPx,
            searchResultFlow = searchResultFlow,
            onCameraFit = onCameraFit,
            lastObstructionPx = appliedBottomObstructionPx,
        )
        return true
    }

    private suspend fun applySkeletonRefit(
        zoomWhenReady: ZoomOnCurrentSubServicePolygonWhenReadyUseCase,
        minZoom: Float,
        drawerFlow: Flow<DrawerScreen>,
        bottomPaddingPx: Flow<Int>,
        onCameraFit: (CameraPosition) -> Unit,
        lastObstructionPx: Int?,
        onObstructionUpdated: (Int) -> Unit,
    ): Boolean {
        val skeletonBottomPadding = awaitHomeDrawerPaddingUseCase.awaitBottomPadding(
            drawerFlow = drawerFlow,
            bottomPaddingPx = bottomPaddingPx,
        )
        // A timeout here is not fatal: returning true lets the chips stage still run against the
        // first fit's padding.
        if (skeletonBottomPadding == null) {
            logger.warning("Home drawer padding was not applied in time; waiting for full sheet ready")
            return true
        }
        // Even when skipped, the measured padding is recorded, so the chips stage compares against
        // the real skeleton value.
        if (isPaddingUnchanged(lastObstructionPx, skeletonBottomPadding)) {
            logger.info(
                "Skipping skeleton zone refit; padding matches estimate estimatePx=$lastObstructionPx skeletonPx=$skeletonBottomPadding"
            )
            onObstructionUpdated(skeletonBottomPadding)
            return true
        }
        logger.info(
            "Skeleton drawer present; refitting service zone to padded map estimatePx=$lastObstructionPx skeletonPx=$skeletonBottomPadding"
        )
        // On failure, false ends the whole sequence in invoke after the overlay is cleared here.
        val refitSucceeded = zoomWhenReady.tryZoomOnPolygon(minZoom, onCameraFit)
        if (!refitSucceeded) {
            logger.warning("Skeleton zone refit skipped; polygons were not available")
            homeZoneZoomLaunchManager.clearOverlay()
            return false
        }
        onObstructionUpdated(skeletonBottomPadding)
        return true
    }

    private suspend fun applyChipsRefit(
        zoomWhenReady: ZoomOnCurrentSubServicePolygonWhenReadyUseCase,
        minZoom: Float,
        drawerFlow: Flow<DrawerScreen>,
        bottomPaddingPx: Flow<Int>,
        searchResultFlow: Flow<HomeSearchResult>,
        onCameraFit: (CameraPosition) -> Unit,
        lastObstructionPx: Int?,
    ) {
        if (skipIfMapMoved("Skipping chips zone refit; user moved the map")) {
            return
        }
        val sheetReady = awaitHomeSheetReadyUseCase.awaitSheetReady(
            flow = drawerFlow,
            bottomPaddingPx = bottomPaddingPx,
            searchResultFlow = searchResultFlow,
        )
        if (!sheetReady) {
            logger.warning("Home sheet was not ready; keeping skeleton fit")
            homeZoneZoomLaunchManager.clearOverlay()
            return
        }
        // Checked again after the wait, because isActive() can change while the sheet is loading.
        if (skipIfMapMoved("Skipping chips zone refit; user moved the map")) {
            return
        }
        // Reads the padding once, at the moment the sheet is ready, as the final value to compare.
        val chipsSheetBottomPadding = bottomPaddingPx.first()
        if (isPaddingUnchanged(lastObstructionPx, chipsSheetBottomPadding)) {
            logger.info(
                "Skipping chips zone refit; padding unchanged since previous fit previousPx=$lastObstructionPx chipsPx=$chipsSheetBottomPadding"
            )
            homeZoneZoomLaunchManager.clearOverlay()
            return
        }
        logger.info(
            "Home sheet ready; refitting service zone to final padded map previousPx=$lastObstructionPx chipsPx=$chipsSheetBottomPadding"
        )
        // The overlay is cleared inside the callback, just before the final camera position is
        // handed on, so it stays up until the last fit lands.
        val refitSucceeded = zoomWhenReady.tryZoomOnPolygon(
            minZoom = minZoom,
            onCameraFit = { cameraPosition ->
                homeZoneZoomLaunchManager.clearOverlay()
                onCameraFit(cameraPosition)
            },
        )
        if (!refitSucceeded) {
            logger.warning("Chips zone refit skipped; polygons were not available")
            homeZoneZoomLaunchManager.clearOverlay()
        }
    }

    private fun isPaddingUnchanged(
        previousObstructionPx: Int?,
        nextPaddingPx: Int,
    ): Boolean {
        // With no earlier measurement there is nothing to compare, so the padding counts as
        // changed and a refit happens.
        if (previousObstructionPx == null) return false
        val minPaddingDeltaPx = 36
        // Example: previous 400 and next 430 differ by 30, which is below 36, so unchanged; next
        // 436 differs by 36, so it counts as changed.
        return abs(nextPaddingPx - previousObstructionPx) < minPaddingDeltaPx
    }

    private fun skipIfMapMoved(message: String): Boolean {
        // Returns true and clears the overlay whenever isActive() is true; otherwise it does
        // nothing.
        if (!homeZoneZoomLaunchManager.isActive()) return false
        logger.info(message)
        homeZoneZoomLaunchManager.clearOverlay()
        return true
    }

    companion object
}
