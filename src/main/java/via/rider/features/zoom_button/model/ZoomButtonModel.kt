package via.rider.features.zoom_button.model

/**
 * The target a zoom button stands for, under the name the older map screens use.
 */
typealias ZoomButtonModel<T> = TypedZoomTarget<T>
