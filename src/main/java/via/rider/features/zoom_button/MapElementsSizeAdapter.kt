package via.rider.features.zoom_button

import android.content.Context
import warwick.uni.R

/**
 * Sizes, in pixels, of what the map screen draws over the map (markers and the zoom button), so
 * camera updates can pad their bounds and keep those elements on screen.
 */
class MapElementsSizeAdapter(context: Context) {

    private val resources = context.applicationContext?.resources ?: context.resources

    /** Height of a pin marker: a bound point must leave this much room above it. */
    val markerSizePx: Int = resources.getDimensionPixelSize(R.dimen.map_marker_size)

    /** The zoom button's size, which must not cover a bound point. */
    val zoomButtonSizePx: Int = resources.getDimensionPixelSize(R.dimen.map_zoom_button_size)

    /** Minimal distance of bound points from the map's edges. */
    val edgePaddingPx: Int = resources.getDimensionPixelSize(R.dimen.map_bounds_edge_padding)

    /**
     * Padding for a bounds camera update: room for the markers and the edge, but never more than
     * [maxOffset] (a negative [maxOffset] sets no limit).
     */
    fun getBoundsPadding(maxOffset: Int): Int {
        val padding = edgePaddingPx + markerSizePx
        return if (maxOffset >= 0) padding.coerceAtMost(maxOffset) else padding
    }
}
