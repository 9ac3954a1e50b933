package via.rider.features.zoom_button.model

/**
 * What the zoom button shows: whether it is visible, and the target a click zooms on next.
 */
data class ZoomButtonUiModel(
    val target: TypedZoomTarget<*>?,
    val isVisible: Boolean = target != null,
) {
    companion object {
        val Hidden = ZoomButtonUiModel(target = null, isVisible = false)
    }
}
