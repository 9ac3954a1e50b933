package via.rider.features.zoom_button.model

import via.rider.features.zoom_button.model.type.MultiLegZoomType

/** Asks for a multi-leg trip zoom of [type]. */
data class MultiLegZoomTrigger(override val type: MultiLegZoomType) : ZoomTrigger, TypedZoomTarget<MultiLegZoomType> {
    override val target: TypedZoomTarget<*> get() = MultiLegZoom(type)
}
