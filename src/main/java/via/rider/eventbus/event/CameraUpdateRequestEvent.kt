package via.rider.eventbus.event

import com.google.android.gms.maps.CameraUpdate

/**
 * Event to request a camera update on the map.
 *
 * Usage:
 * - Data class for easy equality and hashing
 * - Immutable design prevents accidental modification
 *
 * @property cameraUpdate The CameraUpdate to apply to the map
 */
data class CameraUpdateRequestEvent(val cameraUpdate: CameraUpdate)
