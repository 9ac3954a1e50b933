package via.rider.features.zoom_button.model

import via.rider.features.zoom_button.model.type.InRideZoomType

/** Asks for an in-ride zoom of [type]. */
data class InRideZoomTrigger(val type: InRideZoomType) : ZoomTrigger {
    override val target: TypedZoomTarget<*> get() = InRideZoom(type)
}
