package via.rider.features.zoom_button.model

import via.rider.features.zoom_button.model.type.InRideZoomType

/** Asks for an in-ride zoom of [type]. */
data class InRideZoomTrigger(override val type: InRideZoomType) : ZoomTrigger, TypedZoomTarget<InRideZoomType> {
    override val target: TypedZoomTarget<*> get() = InRideZoom(type)
}
