package via.rider.features.zoom_button.model.type

import java.io.Serializable

/**
 * Zoom targets of the multi-leg trip map: the whole route, or the rider's location with the first
 * stop. Java serializes enum constants by name, so renaming a constant breaks serialized values.
 */
enum class MultiLegZoomType : Serializable {
    ROUTE,
    LOCATION,
}
