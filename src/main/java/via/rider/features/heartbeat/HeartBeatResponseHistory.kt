/*
 * Keeps the last two heartbeat responses; each addHeartBeat moves the latest into
 * previousHeartBeat, and both stay null until responses arrive.
 */
package via.rider.features.heartbeat

import via.rider.frontend.response.HeartBeatResponse

@Deprecated("")
private class HeartBeatResponseHistory {
    var previousHeartBeat: HeartBeatResponse? = null
        private set

    var lastHeartBeat: HeartBeatResponse? = null
        private set

    fun addHeartBeat(heartBeat: HeartBeatResponse) {
        previousHeartBeat = lastHeartBeat
        lastHeartBeat = heartBeat
    }
}
