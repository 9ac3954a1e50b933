/*
 * Wraps a multi-leg zoom type as a zoom target; InRideZoomState turns it back into a
 * MultiLegZoomTrigger.
 */
package via.rider.features.zoom_button.model

import via.rider.features.zoom_button.model.type.MultiLegZoomType

/** A multi-leg trip zoom target. */
data class MultiLegZoom(val zoomType: MultiLegZoomType) : TypedZoomTarget<MultiLegZoomType> {
    override val type: MultiLegZoomType get() = zoomType
}
