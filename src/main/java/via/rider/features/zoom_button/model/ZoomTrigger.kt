package via.rider.features.zoom_button.model

/**
 * What asked for a zoom. A trigger kept with the zoom state can be applied again, so the camera
 * keeps following (for example the van on every heartbeat).
 */
sealed interface ZoomTrigger {
    /** The zoom target the trigger asks for. */
    val target: TypedZoomTarget<*>
}
