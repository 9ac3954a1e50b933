/*
 * Wraps an in-ride zoom type so it can act as a zoom target.
 */
package via.rider.features.zoom_button.model

import via.rider.features.zoom_button.model.type.InRideZoomType

/** An in-ride zoom target. */
data class InRideZoom(val zoomType: InRideZoomType) : TypedZoomTarget<InRideZoomType> {
    override val type: InRideZoomType get() = zoomType
}
