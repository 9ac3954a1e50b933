package via.rider.eventbus.event

import via.rider.statemachine.viewaction.MapCameraUpdatePayload

/**
 * Asks the map to animate its camera with the given update.
 */
data class AnimateMapEvent(val mapCameraUpdatePayload: MapCameraUpdatePayload)
