package via.rider.features.zoom_button.model

/**
 * What a zoom button zooms on, told by a typed constant ([type]) of one of the zoom-type enums.
 */
interface TypedZoomTarget<T> {
    val type: T
}
