package via.rider.features.zoom_button.model

import via.rider.features.map.MapElementsModelsContainer
import via.rider.frontend.entity.location.ViaLatLng

/**
 * What the map camera should show. Map view models publish it and the map screen turns it into a
 * camera update (ZoomStateCameraUpdater). The objects without data say that no zoom is asked for
 * (or, for [FreeMove], that the rider moved the map by hand and the camera must not follow).
 */
sealed class ZoomState {

    /** No zoom asked for yet. */
    data object Idle : ZoomState()

    /** The home screen before any zoom. */
    data object ZoomStateIdle : ZoomState()

    /** The home screen's default camera. */
    data object ZoomStateDefault : ZoomState()

    /** Trip screen before its first zoom. */
    data object None : ZoomState()

    /** Emitted while there is no map view model. */
    data object Initial : ZoomState()

    /** The rider moved the map; automatic zooms stop until a zoom button is used. */
    data object FreeMove : ZoomState()

    /** Zoom on one point at a given zoom level. */
    sealed class Point : ZoomState() {
        abstract val location: ViaLatLng
        abstract val zoomLevel: Double
    }

    data class ZoomStateLocation(
        override val location: ViaLatLng,
        override val zoomLevel: Double,
    ) : Point()

    /** Zoom so that everything within [distance] meters of [location] is shown. */
    sealed class LocationWithDistance : ZoomState() {
        abstract val location: ViaLatLng
        abstract val distance: Double
    }

    /** A circle around a point of interest. */
    data class GeoCircle(
        override val location: ViaLatLng,
        val radius: Int,
    ) : LocationWithDistance() {
        override val distance: Double get() = radius.toDouble()
    }

    /** Zoom so that all points show. */
    data class GenericPoints(private val points: List<ViaLatLng>) : ZoomState() {
        fun getAll(): List<ViaLatLng> = points
    }

    /** A proposal's pickup together with the rider's location. */
    sealed class ProposalPickup : ZoomState() {
        abstract fun getPickup(): ViaLatLng
        abstract fun getRideLoc(): ViaLatLng

        /** Map elements to keep in view; null uses the map's current ones. */
        open fun getMap(): MapElementsModelsContainer? = null
    }

    data class ZoomStateOriginAndPickup(
        val origin: ViaLatLng,
        val pickUp: ViaLatLng,
        val originBoundingRadius: Double? = null,
    ) : ProposalPickup() {
        override fun getPickup(): ViaLatLng = pickUp
        override fun getRideLoc(): ViaLatLng = origin
    }

    /** A proposal's pickup and drop-off. */
    sealed class Proposals : ZoomState() {
        abstract fun getPickup(): ViaLatLng
        abstract fun getDropoff(): ViaLatLng
    }

    data class ZoomStateOriginAndDestination(
        val origin: ViaLatLng,
        val destination: ViaLatLng,
        val boundingRadius: Double? = null,
    ) : Proposals() {
        override fun getPickup(): ViaLatLng = origin
        override fun getDropoff(): ViaLatLng = destination
    }

    /** A zoom that came from a trigger that can be applied again. */
    sealed class Zoomed : ZoomState() {
        abstract val trigger: ZoomTrigger?
    }

    /**
     * A trip zoom showing [bounds]. [exit] is the target shown now; [enter] the one the zoom button
     * offers next.
     */
    data class InRideZoomState(
        val bounds: List<ViaLatLng>,
        val enter: TypedZoomTarget<*>,
        val exit: TypedZoomTarget<*>,
    ) : Zoomed() {
        /** The zoom shown now. */
        val zoomButton: TypedZoomTarget<*> get() = exit

        /** The button offers the other zoom. */
        val uiModel: ZoomButtonUiModel get() = ZoomButtonUiModel(enter)

        override val trigger: ZoomTrigger?
            get() = when (exit) {
                is InRideZoom -> InRideZoomTrigger(exit.zoomType)
                is MultiLegZoom -> MultiLegZoomTrigger(exit.zoomType)
                else -> null
            }

        fun getZoomTarget(): TypedZoomTarget<*> = exit

        /** The points of the trip the camera must show. */
        fun getTripDetails(): List<ViaLatLng> = bounds
    }
}
