package via.rider.features.zoom_button.model.type

import java.io.Serializable

/**
 * Zoom targets of the in-ride map: the van alone, or the van together with the drop-off.
 */
enum class InRideZoomType : Serializable {
    VAN_LOCATION,
    VAN_AND_DROPOFF,
}
