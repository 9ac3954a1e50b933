/*
 * Event holding a bottom padding and a camera payload. The payload stays null until
 * setMapCameraUpdatePayload is called after construction.
 */
package via.rider.eventbus.event

import via.rider.statemachine.viewaction.MapCameraUpdatePayload

class MapCameraUpdateEvent(
    private val useFixedPadding: Boolean,
    val bottomPadding: Int,
) {

    private var payload: MapCameraUpdatePayload? = null

    fun getMapCameraUpdatePayload(): MapCameraUpdatePayload? = payload

    fun setMapCameraUpdatePayload(mapCameraUpdatePayload: MapCameraUpdatePayload) {
        payload = mapCameraUpdatePayload
    }

    companion object
}
