/*
 * A thin adapter that forwards a bounds-fitting camera request to MapCameraController. It converts
 * the Kotlin function callbacks into java.util.function.Consumer objects that the controller
 * accepts.
 */
package via.rider.features.map

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import via.rider.controllers.googlemap.MapCameraController

class MapBoundsFitter(
    private val mapCameraController: MapCameraController,
) {

    fun animateToBounds(
        latLngList: List<LatLng>,
        padding: Int,
        minZoom: Float,
        onComplete: ((CameraPosition) -> Unit)? = null,
        useEstimatedDrawerHeight: Boolean = false,
        onVisibleBottomInsetUsed: ((Int) -> Unit)? = null,
    ) {
        // Arguments are passed positionally, so their order must match the controller's
        // zoomToBounds signature.
        mapCameraController.zoomToBounds(
            latLngList,
            padding,
            minZoom,
            onComplete?.let { callback -> java.util.function.Consumer { cameraPosition -> callback(cameraPosition) } },
            useEstimatedDrawerHeight,
            onVisibleBottomInsetUsed?.let { callback -> java.util.function.Consumer { insetPx -> callback(insetPx) } },
        )
    }

}
